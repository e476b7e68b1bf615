package documents

import androidx.core.view.isVisible
import app.documents.coroutines.DocumentsFragmentLambda
import app.documents2.DownloadDocument
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.DocumentFile

/**
 * The documents screen's selection: a file chosen while the selection bar shows is downloaded to
 * the device as the options sheet's Download does, and the bar closes.
 */
class DocumentsToolbarListener(private val fragment: DocumentsFragment) : SelectableToolbar.Listener {

    override fun onFileSelected(file: DocumentFile) {
        DocumentsFragmentLambda(fragment, 1)(DownloadDocument(fragment.mappingUtils.toDocumentOptions(file)))
        onClose()
    }

    override fun onClose() {
        fragment.binding.selectableToolbar.isVisible = false
    }
}
