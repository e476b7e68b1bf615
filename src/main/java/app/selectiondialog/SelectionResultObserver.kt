package app.selectiondialog

import androidx.lifecycle.Observer
import app.model.common.LabeledHash
import app.ui2.resolveThemeColor
import com.branelor.selectionbottomdialog.R
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable

/**
 * Hands a confirmed selection to the dialog's callbacks: the first item (or, for an empty
 * selection, the no-filter callback), the whole list, and the initial and new selections together.
 * A single-selection dialog then closes; a multi-selection one turns its done button into a
 * disabled progress state until the caller reports back.
 *
 * The merged lambda [app.classwork.list.DispatchingLambda] (kind 19) holds the same steps.
 */
class SelectionResultObserver(
    private val dialog: SelectionBottomSheetDialog<*>,
) : Observer<List<LabeledHash>> {

    override fun onChanged(value: List<LabeledHash>) {
        with(dialog) {
            if (value.isNotEmpty()) onItemSelected(value.first()) else onNoFilterSelected()
            onListSelected(value)
            onSearchQueryChanged(initSelectedItems.asList(), value)
            // The view model's title flag holds the single-selection setting.
            if (viewModel.title.value == true) {
                dismiss()
                return
            }
            dialogBinding?.actionButton?.apply {
                isClickable = false
                isEnabled = false
                val spec = CircularProgressIndicatorSpec(
                    context,
                    null,
                    0,
                    R.style.Widget_App_CircularProgressIndicator_Button
                )
                spec.indicatorColors = intArrayOf(requireContext().resolveThemeColor(R.attr.colorPrimary))
                icon = IndeterminateDrawable.createCircularDrawable(context, spec)
                text = requireContext().getString(R.string.selection_sheet_saving)
            }
        }
    }
}
