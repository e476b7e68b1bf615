package com.branelor.materials.documents.ui.models

/**
 * A folder of the class documents list with its sub-folders and files.
 */
class DocumentFolder(
    val folderId: Long = -1L,
    var folderName: String? = null,
    val folders: List<Document>? = null,
    val files: List<Document>? = null,
    val size: String? = null,
    val path: String? = null,
    /** How many entries the folder holds, as its row shows it. */
    val itemsCount: Int = 0
) : Document() {
    var isRootDirectory: Boolean = false
}
