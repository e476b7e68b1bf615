package com.branelor.materials.documents.ui.models

/**
 * A file of the class documents list: [url] opens it, [downloadUrl] downloads it.
 */
class DocumentFile(
    val fileName: String,
    val downloadUrl: String,
    val fileSize: String,
    val fileExtension: String,
    val url: String
) : Document() {
    /** The file's name, whether it sits in an open folder, and whether its row leads one level up. */
    val name: String get() = fileName
    val childFile: Boolean get() = isChildFile
    val parentFolder: Boolean get() = isParentFolder
}
