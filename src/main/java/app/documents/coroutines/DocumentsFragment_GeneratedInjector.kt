package app.documents.coroutines

/**
 * Entry point of DocumentsFragment's component: Hilt_DocumentsFragment casts its component to it; the fragment
 * takes no members through it.
 */
interface DocumentsFragment_GeneratedInjector
