package app.documents.coroutines

import app.documents2.DownloadDocument
import app.documents2.ViewDetails
import app.ui2.shareText
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.DocumentOptions
import com.branelor.materials.documents.ui.models.DocumentType
import timber.log.Timber

/**
 * Receives the choice of the documents list's options sheet (set on the options as documentType):
 * download and details go through the fragment's [DocumentsFragmentLambda] choices, share hands the
 * download link to another app. The app has no server call to rename or delete a class document.
 */
class DocumentsOptionsListener(private val fragment: DocumentsFragment) : (DocumentOptions) -> Unit {

    override fun invoke(options: DocumentOptions) {
        when (options.documentType) {
            DocumentType.DOWNLOAD -> DocumentsFragmentLambda(fragment, 1)(DownloadDocument(options))
            DocumentType.DETAILS -> DocumentsFragmentLambda(fragment, 1)(ViewDetails(options))
            DocumentType.SHARE -> fragment.requireContext().shareText(options.downloadUrl)
            else -> Timber.i("No action for ${options.documentType} on ${options.name}")
        }
    }
}
