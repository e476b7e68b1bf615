package app.documents.coroutines

/**
 * Entry point of DocumentPreviewFragment's component: Hilt_DocumentPreviewFragment casts its component to it; the fragment
 * takes no members through it.
 */
interface DocumentPreviewFragment_GeneratedInjector
