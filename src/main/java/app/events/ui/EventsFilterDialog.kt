package app.events.ui

import app.model.common.LabeledHash
import app.selectiondialog.MappingUtils
import com.branelor.app.R
import com.branelor.media.events.ui.EventsFragment

/**
 * The events toolbar's filter: a single-choice sheet of the open section's filters with the chosen
 * one checked. A choice becomes the screen's selected filter; choosing none clears it.
 */
object EventsFilterDialog {
    fun show(fragment: EventsFragment) {
        val viewModel = fragment.viewModel
        val filters = viewModel.mutableEvents.value.orEmpty()
            .sortedBy { it.position }
            .map { MappingUtils.toSelectionItem(it.name, it.id) }
        MappingUtils().showSingleSelectionDialog(
            fragmentManager = fragment.childFragmentManager,
            title = fragment.getString(R.string.filter_by),
            items = filters.toTypedArray(),
            selectedHash = viewModel.selectedEvent.value?.id ?: -1L,
            onSingleSelection = { chosen -> viewModel.selectEventById((chosen as? LabeledHash)?.nameHash) },
            onNoFilterSelected = { viewModel.selectEventById(null) },
        )
    }
}
