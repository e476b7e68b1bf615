/*
 * Opens a multi-selection bottom sheet of the mapped subscriptions, grouped by the view model,
 * with the checked ones already selected. NotificationsSelectionLambda then handles the user's
 * choice.
 */
package app.media.settings

import app.model.common.Notification as Notification2
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.branelor.selectionbottomdialog.selectionMode
import com.branelor.selectionbottomdialog.showMultiSelectionDialog

internal suspend fun NotificationsSettingsFragment.showSelectionDialog() {
    // The grouped items and the pre-selected subset both come from this one list, so they stay
    // consistent.
    val converted = viewModel.mapSubscriptions().toMutableList()

    val dialog = SelectionBottomSheetDialog.showMultiSelectionDialog(
        parentFragmentManager,
        resources.getString(R.string.schools_dialog_subject),
        viewModel.groupSubscriptions(converted).toTypedArray(),
        converted.filter(Notification2::isChecked).toTypedArray()
    )
    dialog.selectionMode = NotificationsSelectionLambda(this, dialog)
}
