package app.notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.ui2.hasEnabledNotificationChannels

/** The app's notification state on this device, as the combined feed's prompt reads it. */
class NotificationsHelper(context: Context) {
    private val manager = NotificationManagerCompat.from(context)

    /** True when the app's notifications are on and at least one of its channels is not muted. */
    fun hasEnabledNotificationChannels(): Boolean = manager.hasEnabledNotificationChannels()
}
