package settings

import app.media.settings.showSelectionDialog
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The notification settings screen's reload of the push subscriptions: the groups are read again and shown in the
 * selection sheet, grouped by school (the screen's push card, and the return from the permission prompt).
 */
fun LoadSubscriptionsCoroutine(fragment: NotificationsSettingsFragment, continuation: Continuation<Unit>?): suspend CoroutineScope.() -> Unit = {
    fragment.showSelectionDialog()
}
