package settings

import app.media.settings.observeStarted
import app.media.settings.observeUserState
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The notification settings screen's e-mail cards, following the user's e-mail preferences while the screen is started. */
fun ObserveSettingsCoroutine(fragment: NotificationsSettingsFragment, continuation: Continuation<Unit>?): suspend CoroutineScope.() -> Unit = {
    fragment.observeStarted()
}

/** The push card's count of subscribed groups, read again as the sign-in state changes. */
fun NotificationStatusCoroutine(fragment: NotificationsSettingsFragment, continuation: Continuation<Unit>?): suspend CoroutineScope.() -> Unit = {
    fragment.observeUserState()
}
