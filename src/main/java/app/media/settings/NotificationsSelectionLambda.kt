package app.media.settings

import androidx.lifecycle.lifecycleScope
import app.model.common.LabeledHash
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import kotlinx.coroutines.launch
import notifications.NotificationSettingsUpdate

/**
 * The push groups sheet's callback: with the first and the confirmed selection, the subscriptions are brought in
 * line in the screen's scope ([NotificationSettingsUpdate]).
 */
internal fun NotificationsSelectionLambda(
    fragment: NotificationsSettingsFragment,
    dialog: SelectionBottomSheetDialog<*>,
): (List<LabeledHash>, List<LabeledHash>) -> Unit = { old, new ->
    fragment.lifecycleScope.launch(block = NotificationSettingsUpdate(fragment, old, new, dialog, null))
}
