package app.documents2

import com.branelor.materials.documents.ui.models.Document

/** A documents-list row action: Show the document's options sheet. */
class ShowOptions(private val row: Document) : DocumentSource() {
    override fun getDocument(): Document = row
}
