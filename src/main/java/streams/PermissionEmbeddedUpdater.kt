/*
 * Sets the notification-permission banner's visibility each time a Boolean setting flag arrives.
 * Enabled notification channels always hide it. Otherwise it shows only when the view model
 * reports subscription eligibility and the flag is false.
 */
package streams

import android.view.View
import androidx.core.app.NotificationManagerCompat
import app.ui2.hasEnabledNotificationChannels
import com.branelor.rooms.streams.ui.StreamsFragment

/**
 * Permission-banner visibility based on notifications permission AND subscription eligibility.
 */
class PermissionEmbeddedUpdater(private val fragment: StreamsFragment) {
    suspend fun run(value: Boolean) {
        val permissionView = fragment.binding.permissionView
        val notificationManager = NotificationManagerCompat.from(fragment.requireActivity())
        if (notificationManager.hasEnabledNotificationChannels()) {
            permissionView.visibility = View.GONE
            return
        }
        // Starts as hidden, so an ineligible user never sees the banner, whatever the flag says.
        var visibility = View.GONE
        if (fragment.streamsViewModel.isSubscriptionEligible()) {
            // A set flag keeps the banner hidden.
            visibility = if (value) View.GONE else View.VISIBLE
        }
        permissionView.visibility = visibility
    }
}
