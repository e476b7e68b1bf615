/*
 * Serves as one observer callback whose id picks the input it handles: 0 takes a document action,
 * 1 takes a DownloadManager status code, and any other id takes a ViewState to show as a snackbar.
 * Id 0 records the chosen document on the fragment, then navigates to the details screen or starts
 * a download. Status updates for that download come back to a new observer with id 1. The status
 * and snackbar branches read fragment.selectedDocument, so they rely on id 0 having set it.
 */
package app.documents.coroutines

import android.app.DownloadManager
import androidx.lifecycle.lifecycleScope
import app.documents2.DocumentOptionsSource
import app.documents2.DownloadDocumentAction
import app.documents2.OpenDocumentAction
import app.download.FileType
import app.ui2.sanitizeFileName
import app.ui2.showSnackbar
import app.ui2.showSnackbarForResource
import com.branelor.core.ui.ViewState
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import logging.AppLogs

internal class DocumentPreviewObserver(
    private val fragment: DocumentPreviewFragment,
    private val id: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(t: Any?): Any {
        when (id) {
            0 -> {
                val documentAction = t as DocumentOptionsSource
                // Stored before branching because the download call below, the later status
                // handling and the snackbar handling all read this field rather than the action.
                fragment.selectedDocument = documentAction.documentOptions
                when (documentAction) {
                    is OpenDocumentAction -> {
                        fragment.previewViewModel.navigate(
                            DocumentPreviewToDetailsAction(documentAction.documentOptions.id.toString())
                        )
                    }
                    is DownloadDocumentAction -> {
                        val context = fragment.requireContext()
                        // Download status updates come back through this observer with id 1
                        fragment.downloadFileManager.start(context) { DocumentPreviewObserver(fragment, 1)(it) }
                        // A null name or URL becomes an empty string instead of failing, and the
                        // name is sanitized before it is used as a file name.
                        fragment.downloadFileManager.download(
                            context = fragment.requireContext(),
                            fileName = fragment.selectedDocument.name.orEmpty().sanitizeFileName(),
                            fileUrl = fragment.selectedDocument.downloadUrl.orEmpty()
                        )
                        fragment.lifecycleScope.launch {
                            notifyDownloadStarted(fragment)
                        }
                    }
                    else -> {}
                }
            }
            1 -> {
                val downloadStatus = (t as Number).toInt()
                // Launched in the view lifecycle scope, so the update is cancelled once the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    when (downloadStatus) {
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            fragment.previewViewModel.updateViewState(false, 2132018051)
                        }
                        DownloadManager.STATUS_FAILED -> {
                            AppLogs.logger.error("Cant download file: ${fragment.selectedDocument.name}")
                            fragment.previewViewModel.updateViewState(false, 2132017267, true)
                        }
                        else -> {
                            // Other status codes, such as pending, running or paused, are only
                            // logged.
                            AppLogs.logger.info("Current Download Status: $downloadStatus")
                        }
                    }
                }
            }
            else -> {
                val state = t as ViewState
                // Loading states and the excluded label show nothing. The matched label is
                // formatted with the document kind and the document name. The kind is chosen by
                // whether the MIME type matches FileType.FOLDER.
                if (!state.isLoading && state.label != 2132017607) {
                    if (state.label == 2132018057) {
                        val documentLabel = if (FileType.FOLDER.matchesType(fragment.selectedDocument.mimeType)) 2132017411 else 2132017410
                        val documentType = fragment.getString(documentLabel)
                        fragment.binding.toolbar.showSnackbar(
                            fragment.getString(2132018057, documentType, fragment.selectedDocument.name)
                        )
                    } else {
                        fragment.binding.root.showSnackbarForResource(state.label)
                    }
                }
            }
        }
        // Unit is returned to satisfy the Function1 signature.
        return Unit
    }
}
