package com.branelor.materials.documents.ui.models

/** The choice made in a document's options sheet, set on its [DocumentOptions] before they are handed back. */
enum class DocumentType {
    DELETE,
    RENAME,
    SHARE,
    DOWNLOAD,
    DETAILS
}
