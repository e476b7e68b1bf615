package app.documents.coroutines

import com.branelor.materials.documents.ui.DocumentPreviewFragment

/** Tells the preview that the document's download has been handed to the download manager. */
suspend fun notifyDownloadStarted(fragment: DocumentPreviewFragment) {
    fragment.previewViewModel.updateViewState(isLoading = false, textResId = R.string.documents_downloading)
}
