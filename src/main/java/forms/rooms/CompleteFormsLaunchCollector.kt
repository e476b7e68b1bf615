/*
 * Follows the paging adapter's load states and, once a refresh has finished, shows either the list
 * or the empty text depending on whether the adapter holds any items.
 */
package forms.rooms

import androidx.core.view.isVisible
import androidx.paging.LoadState
import com.branelor.forms.ui.RoomsCompleteFormsFragment
import app.extensions.isEmpty
import extensions.isNotEmpty
import kotlinx.coroutines.flow.collectLatest

internal suspend fun RoomsCompleteFormsFragment.collectCompleteFormsLaunch() {
    adapter.loadStateFlow.collectLatest { combinedLoadStates ->
        binding.list.isVisible = combinedLoadStates.refresh is LoadState.NotLoading && adapter.itemCount.isNotEmpty()
        // While a refresh is loading or has failed, both the list and the empty text are hidden.
        binding.emptyText.isVisible = combinedLoadStates.refresh is LoadState.NotLoading && adapter.itemCount.isEmpty()
    }
}
