package app.documents.coroutines

import com.branelor.materials.documents.ui.DocumentsFragment

suspend fun documentsRetryContinuation(fragment: DocumentsFragment) {
    // Shows the "downloading" message right after the download is queued.
    fragment.listViewModel.showViewState(label = R.string.documents_downloading)
}
