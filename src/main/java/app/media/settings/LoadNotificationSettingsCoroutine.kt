/*
 * Collects the notification settings and, for each list, sets two flags: each is true only when an
 * entry of its type is enabled on the email channel. An empty list clears both flags.
 */
package app.media.settings

import com.branelor.media.settings.ui.NotificationsViewModel
import k5.Notification
import kotlinx.coroutines.flow.collectLatest

suspend fun NotificationsViewModel.loadNotificationSettings() {

    authRepository.notificationSettings.collectLatest { list: List<Notification> ->
        roomsChatEmailState.value =
            list.any {
                it.type == "rooms-chat" &&
                        it.channel == "email" &&
                        it.enabled
            }
        mutableIsRefreshing.value =
            list.any {
                it.type == "rooms-announcements" &&
                        it.channel == "email" &&
                        it.enabled
            }
    }

}
