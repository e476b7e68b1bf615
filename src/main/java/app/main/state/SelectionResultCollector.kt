package app.main.state

import app.state.ApiResultError
import app.state.ApiResultSuccess
import activitybinding.ActivityMainBinding
import app.extensions.isValidResource
import app.selectiondialog.MenuItem
import app.ui2.showSnackbarForResource
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import kotlin.jvm.internal.Ref
import com.branelor.selectionbottomdialog.showError

/**
 * Awaits the ViewModel's result for a changed selection and reports it to the user:
 * on success dismisses the dialog and shows a Snackbar when there's a message to
 * show; on failure shows a generic error message in the dialog.
 */
class SelectionResultCollector(
    private val activity: MainActivity,
    private val oldItems: List<MenuItem>,
    private val newItems: List<MenuItem>,
    private val selectionChanged: Ref.BooleanRef,
    private val dialog: SelectionBottomSheetDialog<*>,
) {
    /**
     * Suspends until updateSelection returns; the selectionChanged flag is read at that point, not
     * when the collector is created.
     */
    suspend fun collect() {
        when (
            val result =
                activity.viewModel
                    .updateSelection(oldItems, newItems, selectionChanged.element)
        ) {
            is ApiResultSuccess<*> -> {
                // A success carries a string resource id; an invalid id means no Snackbar is
                // shown.
                val messageStringResId = result.stringRes
                // The dialog is dismissed on success whether or not a message follows.
                dialog.dismiss()
                if (messageStringResId.isValidResource()) {
                    (activity.binding as ActivityMainBinding).root.let {
                        it.showSnackbarForResource(messageStringResId)
                    }
                }
            }

            is ApiResultError<*> -> {
                // On error the dialog stays open and shows the generic message together with the
                // returned resource id.
                val messageStringResId = result.stringRes
                dialog.showError(activity.getString(R.string.generic_error_message), messageStringResId)
            }
        }
    }
}
