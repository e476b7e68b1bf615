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
) : Document()
