package app.documents.coroutines

import androidx.core.view.isVisible

import app.documents2.OpenPreview
import app.documents2.ShowOptions
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.DocumentFile

/**
 * What a file row of the documents list does: a tap opens the file in the preview (while the
 * selection bar shows, it chooses the file to save instead), its options button shows the options
 * sheet. Both go through the fragment's [DocumentsFragmentLambda] cases.
 */
class DocumentsFileActions(private val fragment: DocumentsFragment) {

    fun open(file: DocumentFile) {
        val selection = fragment.binding.selectableToolbar
        if (selection.isVisible) selection.listener?.onFileSelected(file)
        else DocumentsFragmentLambda(fragment, 1)(OpenPreview(fragment.mappingUtils.toDocumentOptions(file)))
    }

    fun showOptions(file: DocumentFile) = DocumentsFragmentLambda(fragment, 3)(ShowOptions(file))
}
