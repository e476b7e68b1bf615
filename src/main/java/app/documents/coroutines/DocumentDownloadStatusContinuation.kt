/*
 * Turns a DownloadManager status into the documents list view state: success and failure both end
 * loading with a result message, and every other status is only logged.
 */
package app.documents.coroutines

import android.app.DownloadManager
import com.branelor.materials.documents.ui.DocumentsFragment
import timber.log.Timber

suspend fun documentDownloadStatusContinuation(status: Int, fragment: DocumentsFragment) {
    when (status) {
        DownloadManager.STATUS_SUCCESSFUL -> {
            fragment.listViewModel.updateViewState(
                isLoading = false,
                message = R.string.downloadsSuccess,
            )
        }

        DownloadManager.STATUS_FAILED -> {
            Timber.e("Cant download file: ${fragment.selectedDocument.name}")
            // A failed download clears the loading state and reports an attention message.
            fragment.listViewModel.updateViewState(
                isLoading = false,
                message = R.string.attention_message,
            )
        }

        else -> {
            // Intermediate statuses such as pending, running or paused land here and leave the
            // view state unchanged.
            Timber.i("Current Download Status: $status")
        }
    }
}
