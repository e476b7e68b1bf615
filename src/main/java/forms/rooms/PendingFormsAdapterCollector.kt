/*
 * Mirrors the pending forms list's load state onto the views: after a refresh finishes, the list
 * shows if the adapter has items and the empty text shows if it has none.
 */
package forms.rooms

import androidx.core.view.isVisible
import androidx.paging.LoadState
import com.branelor.forms.ui.RoomsPendingFormsFragment
import app.extensions.isEmpty
import extensions.isNotEmpty
import kotlinx.coroutines.flow.collectLatest

internal suspend fun RoomsPendingFormsFragment.collectPendingFormsAdapterState() {
    adapter.loadStateFlow.collectLatest { combinedLoadStates ->
        binding.list.isVisible = combinedLoadStates.refresh is LoadState.NotLoading && adapter.itemCount.isNotEmpty()
        // When the refresh state is Loading or Error, both conditions are false, so neither view
        // is shown.
        binding.emptyText.isVisible = combinedLoadStates.refresh is LoadState.NotLoading && adapter.itemCount.isEmpty()
    }
}
