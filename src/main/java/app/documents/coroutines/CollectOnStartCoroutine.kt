/*
 * Keeps the documents screen's breadcrumb bar, empty view and shared menu in step with the list
 * view model's breadcrumb folders. It collects only while the fragment is at least started, and
 * starts a new collection each time the fragment returns to that state.
 */
package app.documents.coroutines

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.breadcrumbs.BreadCrumb
import com.branelor.materials.documents.ui.DocumentsFragment
import kotlinx.coroutines.flow.collectLatest

class CollectOnStartCoroutine(
    private val fragment: DocumentsFragment
) {
    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment
                .listViewModel
                .breadCrumbFolders
                .collectLatest {
                    // A null or empty list hides both the breadcrumb bar and the empty view, and
                    // passes true to setVisibility.
                    val isEmpty = it.isNullOrEmpty()

                    fragment.binding.breadCrumbView.isVisible = !isEmpty
                    fragment.binding.emptyView.isVisible = !isEmpty

                    fragment.sharedMenuViewModel.setVisibility(isEmpty)

                    // Each folder becomes a BreadCrumb, and a null folder name shows as an empty
                    // string.
                    fragment.binding.breadCrumbView.setBreadCrumbList(
                        it.map {
                            BreadCrumb(
                                name = it.folderName ?: "",
                                id = it.folderId
                            )
                        } as MutableList<BreadCrumb>
                    )
                }
        }
    }
}
