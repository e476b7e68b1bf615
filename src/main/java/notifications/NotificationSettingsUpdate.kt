package notifications

import app.media.settings.updateSelection
import app.model.common.Notification
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Brings the push subscriptions in line with the sheet's confirmed selection: [new] is what the user chose, [old]
 * what the sheet opened with (the groups in the sheet are the settings' Notification items).
 */
fun NotificationSettingsUpdate(
    fragment: NotificationsSettingsFragment,
    old: List<*>,
    new: List<*>,
    dialog: SelectionBottomSheetDialog<*>,
    continuation: Continuation<Unit>?,
): suspend CoroutineScope.() -> Unit = {
    fragment.updateSelection(new.filterIsInstance<Notification>(), old.filterIsInstance<Notification>(), dialog)
}
