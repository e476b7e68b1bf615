package com.branelor.media.athletics.ui

import app.model.common.LabeledHash
import com.branelor.app.R
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog

/**
 * The athletics screen's team filter: a multi-selection sheet of the section's teams with the
 * teams filtered now checked. Confirming applies the chosen teams (none: all games) and closes the
 * sheet.
 */
object TeamFilterDialog {
    fun show(fragment: AthleticsFragment) {
        val viewModel = fragment.athleticsViewModel
        val teams = viewModel.allEvents.value.orEmpty().toTypedArray()
        val selected = viewModel.filteredEvents.value.orEmpty().toTypedArray()
        var dialog: SelectionBottomSheetDialog<LabeledHash>? = null
        dialog = viewModel.mapper.showSelectionDialog(
            fragmentManager = fragment.childFragmentManager,
            title = fragment.getString(R.string.filter_by),
            items = teams,
            selectedItems = selected,
            onListSelected = { chosen ->
                viewModel.applyFilters((chosen as? List<*>).orEmpty().filterIsInstance<LabeledHash>())
                dialog?.dismiss()
            },
        )
    }
}
