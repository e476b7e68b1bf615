package app.documents2

import com.branelor.materials.documents.ui.models.DocumentOptions

/** A documents-list choice: Show the document's details. */
class ViewDetails(private val options: DocumentOptions) : DocumentOptionsSource() {
    override fun getDocumentOptions(): DocumentOptions = options
}
