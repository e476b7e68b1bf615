/*
 * Hands the fragment's pending folder id to the list view model.
 */
package app.documents.coroutines

import com.branelor.materials.documents.ui.DocumentsFragment

suspend fun DocumentsLoadCoroutine(fragment: DocumentsFragment) {
    fragment.listViewModel.selectFolderId(fragment.pendingFolderId)
}
