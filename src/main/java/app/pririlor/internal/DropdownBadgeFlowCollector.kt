/*
 * Shows the class dropdown badge while the view model reports loading and hides it otherwise.
 */
package app.pririlor.internal

import androidx.core.view.isVisible
import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun DropdownBadgeFlowCollector(
    fragment: RoomsMenuFragment
) {
    with(fragment) {
        viewModel.isLoadingState.collectLatest { isLoading ->
            binding.vRoomsMenuSelectClassDropdownBadge.isVisible = isLoading
        }
    }
}
