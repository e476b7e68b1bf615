package app.documents.coroutines

import app.documents2.OpenPreview
import app.documents2.ShowOptions
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.DocumentFile

/**
 * What a file row of the documents list does: a tap opens the file in the preview, its options
 * button shows the options sheet. Both go through the fragment's [DocumentsFragmentLambda] cases.
 */
class DocumentsFileActions(private val fragment: DocumentsFragment) {

    fun open(file: DocumentFile) =
        DocumentsFragmentLambda(fragment, 1)(OpenPreview(fragment.mappingUtils.toDocumentOptions(file)))

    fun showOptions(file: DocumentFile) = DocumentsFragmentLambda(fragment, 3)(ShowOptions(file))
}
