/*
 * Mirrors the list view model's loading flow onto the empty view, showing its loading indicator
 * while loading is true and hiding it otherwise.
 */
package app.documents.coroutines

import com.branelor.materials.documents.ui.DocumentsFragment

suspend fun DocumentsCollectCoroutine(fragment: DocumentsFragment) {
    fragment.listViewModel.loading.collect { isLoading ->
        if (isLoading) {
            fragment.binding.empty.showLoadingIndicator()
        } else {
            fragment.binding.empty.hideLoadingIndicator()
        }
    }
}
