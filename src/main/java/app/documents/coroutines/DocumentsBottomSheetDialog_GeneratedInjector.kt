package app.documents.coroutines

/**
 * Entry point of DocumentsBottomSheetDialog's component: Hilt_DocumentsBottomSheetDialog casts its component to it; the fragment
 * takes no members through it.
 */
interface DocumentsBottomSheetDialog_GeneratedInjector
