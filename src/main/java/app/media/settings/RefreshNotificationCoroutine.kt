package app.media.settings

import app.result.Success
import com.branelor.media.settings.ui.NotificationsViewModel
import d4.Subscriptions

suspend fun NotificationsViewModel.refreshNotification() {

    val result = getSubscriptionsUseCase.execute()
    // Any result other than Success leaves navigation unchanged.
    if (result is Success<*>) {
        val subscriptions = result.value as Subscriptions
        mutableNavigation.k(subscriptions.account.id)
    }

}
