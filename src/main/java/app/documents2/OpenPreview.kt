package app.documents2

import com.branelor.materials.documents.ui.models.DocumentOptions

/** A documents-list choice: Open the document in the preview screen. */
class OpenPreview(private val options: DocumentOptions) : DocumentOptionsSource() {
    override fun getDocumentOptions(): DocumentOptions = options
}
