/*
 * Ends loading and shows the downloading message once a download has been requested.
 */
package app.documents.coroutines

import com.branelor.materials.documents.ui.DocumentsFragment

suspend fun documentsRetryContinuation(fragment: DocumentsFragment) {
    fragment.listViewModel.updateViewState(isLoading = false, message = R.string.documents_downloading)
}
