package settings

import androidx.lifecycle.Observer
import app.media.settings.NotificationsSettingsLambda
import com.branelor.media.settings.ui.NotificationsSettingsFragment

/**
 * The notification settings screen's observer of a view-model state: each value goes to the screen's
 * [NotificationsSettingsLambda] of the same [kind] (1: the notification groups, whose count the push card shows).
 */
fun StateObserver(fragment: NotificationsSettingsFragment, kind: Int): Observer<Any?> {
    val lambda = NotificationsSettingsLambda(fragment, kind)
    return Observer { value -> lambda(value) }
}
