package app.selectiondialog

import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.doOnTextChanged
import app.extensions.isTrue
import app.model.common.LabeledHash
import com.branelor.app.BR
import com.branelor.selectionbottomdialog.R
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import staff.directory.binding.FooterActionBinding

/**
 * Runs when the selection sheet is shown: pins the footer action button to the sheet's
 * coordinator and, when the dialog was opened with search, shows the search field and filters the
 * options as the user types.
 *
 * The merged show listener [app.dialogs.SheetShowListener] holds the same steps as its selection
 * branch, but its other branches need dialogs that are not built yet.
 */
class SelectionSheetShowListener(
    private val dialog: BottomSheetDialog,
    private val fragment: SelectionBottomSheetDialog<*>,
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        val coordinator =
            dialog.findViewById<CoordinatorLayout>(com.google.android.material.R.id.coordinator)
        val footer = FooterActionBinding.inflate(
            LayoutInflater.from(fragment.requireContext()),
            coordinator,
            false
        )
        fragment.dialogBinding = footer
        footer.setVariable(BR.viewModel, fragment.viewModel)
        coordinator!!.addView(footer.root)

        // Once the footer is measured, the list keeps that much room at its bottom so the last
        // option is not hidden behind the button.
        footer.root.post {
            fragment.binding.root.updatePadding(bottom = footer.root.height)
        }

        // A dialog that saves its selection shows the custom done text on the footer button.
        if (fragment.viewModel.selectionEnabledState.value) {
            footer.actionButton.text = fragment.getString(R.string.selection_sheet_custom_done)
        }

        if (fragment.viewModel.selectionMode.value.isTrue()) {
            fragment.binding.inputLayout.isVisible = true
            fragment.binding.searchInput.onFocusChangeListener = FocusChangeListener(0, fragment)

            // The options shown now are the ones every query filters.
            val options = fragment.adapter.currentList.map { it as LabeledHash }
            fragment.binding.searchInput.doOnTextChanged { text, _, _, _ ->
                fragment.adapter.submitList(
                    options.filter { it.name.contains(text ?: "", ignoreCase = true) }
                )
            }
        }
    }
}
