package app.documents.coroutines

/**
 * Entry point of DocumentDetailsFragment's component: Hilt_DocumentDetailsFragment casts its component to it; the fragment
 * takes no members through it.
 */
interface DocumentDetailsFragment_GeneratedInjector
