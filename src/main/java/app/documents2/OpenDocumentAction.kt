package app.documents2

import com.branelor.materials.documents.ui.models.DocumentOptions

/** A document-preview choice: Show the previewed document's details. */
class OpenDocumentAction(private val options: DocumentOptions) : DocumentOptionsSource() {
    override fun getDocumentOptions(): DocumentOptions = options
}
