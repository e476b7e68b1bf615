package app.documents2

import com.branelor.materials.documents.ui.models.DocumentOptions

/** A document-preview choice: Save the previewed document to the device. */
class DownloadDocumentAction(private val options: DocumentOptions) : DocumentOptionsSource() {
    override fun getDocumentOptions(): DocumentOptions = options
}
