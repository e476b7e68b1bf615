package com.branelor.materials.documents.ui.models

/** Who owns a document, as the details screen shows it. */
data class Owner(
    val name: String = "",
    val avatar: String = "",
    val email: String = "",
)

/**
 * A class material as its details screen shows it: name, owner, size, creation date, groups and
 * mime type; [isFolder] switches the labels between file and folder.
 */
data class DocumentDetail(
    val name: String = "",
    val owner: Owner = Owner(),
    val size: String = "",
    val createdAt: String = "",
    val groups: String = "",
    val mimeType: String = "",
    val isFolder: Boolean = false,
)
