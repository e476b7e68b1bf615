package app.documents2

import com.branelor.materials.documents.ui.models.DocumentOptions

/** A documents-list choice: Download the document through the system download manager. */
class DownloadDocument(private val options: DocumentOptions) : DocumentOptionsSource() {
    override fun getDocumentOptions(): DocumentOptions = options
}
