/*
 * Pushes each ward list from the view model into the wards adapter, then scrolls the selector to
 * the first ward marked selected.
 */
package app.pririlor.internal

import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun ClassListFlowCollector(
    fragment: RoomsMenuFragment,
) {
    with(fragment) {
        viewModel.wardsState.collectLatest { wardList ->
            (
                roomsAdapter as WardAdapter
            ).submitList(wardList)

            val index = wardList.indexOfFirst { it.isSelected }
            binding.rvRoomsMenuWardsSelector.scrollToPosition(index)
        }
    }
}
