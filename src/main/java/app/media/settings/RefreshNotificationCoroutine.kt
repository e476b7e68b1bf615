package app.media.settings

import app.result.Success
import com.branelor.media.settings.ui.NotificationsViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import subscription.Subscriptions

suspend fun NotificationsViewModel.refreshNotification() {

    val result = getSubscriptionsUseCase()
    // Any result other than Success leaves navigation unchanged.
    if (result is Success<*>) {
        val subscriptions = result.value as Pair<Subscriptions.Subscription, Subscriptions.Subscription>
        _navigation.value = subscriptions.first.enabled
    }

}

/** The view model's start-up block: whether the school's media subscription, which the push groups belong to, is on. */
fun RefreshNotificationCoroutine(model: NotificationsViewModel, continuation: Continuation<Unit>?): suspend CoroutineScope.() -> Unit = {
    model.refreshNotification()
}
