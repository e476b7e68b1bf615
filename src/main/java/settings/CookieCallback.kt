package settings

import com.branelor.media.settings.ui.NotificationsViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The notification settings view model's start-up block that keeps searchQuery, the time zone that the screen's time
 * zone card shows and hands on to the time zone list, in step with the user's time zone.
 */
fun CookieCallback(model: NotificationsViewModel, continuation: Continuation<Unit>?): suspend CoroutineScope.() -> Unit = {
    model.authRepository.timeZone.collect { timeZone -> model._searchQuery.value = timeZone }
}
