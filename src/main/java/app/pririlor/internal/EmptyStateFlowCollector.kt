/*
 * Feeds the selected class items to the class adapter and switches between an empty message and
 * the class picker depending on whether that list is empty.
 */
package app.pririlor.internal

import androidx.core.view.isVisible
import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun EmptyStateFlowCollector(
    fragment: RoomsMenuFragment,
) {
    with(fragment) {
        viewModel.selectedItemsState.collectLatest { classListItems ->
            (
                classAdapter as ClassAdapter
            ).submitList(classListItems)

            val isEmptyState = classListItems.isEmpty()

            // The empty message and the three picker views always take opposite visibility.
            with(binding) {
                tvRoomsMenuEmptyClasses.isVisible = isEmptyState
                clSelectClassWrapper.isVisible = isEmptyState.not()
                tvFeatureTitle.isVisible = isEmptyState.not()
                rvRoomsMenuClassFeatureSelector.isVisible = isEmptyState.not()
            }
        }
    }
}
