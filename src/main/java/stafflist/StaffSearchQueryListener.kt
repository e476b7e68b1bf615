/*
 * Debounces text from the staff search view and pushes accepted queries into the view model's data
 * source factory, then invalidates its paging source so the list reloads. Each change cancels the
 * pending job stored in the fragment, so only the last query typed within 800 ms takes effect.
 */
package stafflist

import androidx.appcompat.widget.SearchView
import com.branelor.media.staff.ui.StaffFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StaffSearchQueryListener(private val fragment: StaffFragment) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(query: String?): Boolean {
        fragment.searchState?.cancel()
        // A query passes only if it is empty or at least two characters long, differs from the
        // fragment's last applied query, and the search action view is expanded; a one-letter
        // query is dropped, yet the earlier pending job has already been cancelled.
        query?.takeIf { it.isEmpty() || it.length >= 2 }?.takeIf { it != fragment.query }
            ?.takeIf { fragment.searchMenuItem?.isActionViewExpanded == true }?.let { validQuery ->
                // wait for typing to settle before refreshing the staff list
                fragment.searchState = CoroutineScope(Dispatchers.Main).launch {
                    delay(800L)
                    fragment.query = validQuery
                    val viewModel = fragment.viewModel
                    with(viewModel.staffDataSourceFactory) {
                        if (validQuery.length >= 2) {
                            val teamId = viewModel.selection.value?.nameHash
                            if (teamId != this.teamId) {
                                this.teamId = teamId
                            }
                            if (validQuery != this.searchQuery) {
                                this.searchQuery = validQuery
                            }
                            this.pagingSource?.invalidate()
                        } else if (validQuery.isEmpty()) {
                            if (this.teamId != null) {
                                this.teamId = null
                            }
                            if (this.searchQuery != null) {
                                this.searchQuery = null
                            }
                            this.pagingSource?.invalidate()
                        }
                    }
                }
            }
        // Returning false leaves the search view's default handling of text changes in place.
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        fragment.searchView?.clearFocus()
        return true
    }
}
