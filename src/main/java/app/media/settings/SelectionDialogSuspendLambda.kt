/*
 * Sends the chosen subscriptions to the view model and reports the outcome in the selection
 * dialog. On success the dialog's progress is hidden and a snackbar may show. On error a snackbar
 * shows at the dialog's anchor and the accept button becomes OK.
 */
package app.media.settings

import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.model.common.Notification as Notification2
import app.ui2.showSnackbarForResource
import app.utils.isPresent
import app.extensions.orZero
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.branelor.selectionbottomdialog.hideProgress
import com.branelor.selectionbottomdialog.snackbarAnchor

internal suspend fun NotificationsSettingsFragment.updateSelection(
    items: List<Notification2>,
    selectedItems: List<Notification2>,
    dialog: SelectionBottomSheetDialog<*>
) {
    val result = viewModel.syncSubscriptions(items, selectedItems)

    if (result is ApiResultSuccess<*>) {
        val data = result.data
        dialog.hideProgress()
        // The snackbar appears only when isPresent holds for the returned data.
        if (data.isPresent()) {
            binding.root.showSnackbarForResource(data)
        }
    }

    if (result is ApiResultError<*>) {
        // A null error resource becomes 0 through orZero before it is shown.
        val error = result.data as Int?

        dialog.snackbarAnchor?.let { anchor ->
            anchor.showSnackbarForResource(error.orZero(), true)
        }

        dialog.setAcceptButton(getString(R.string.ok), null)
    }
}
