/*
 * For eligible users, shows a notification prompt and wires its buttons; for all users, it then
 * starts the streams flow each time the fragment reaches STARTED. The prompt shows only while no
 * notification channel is enabled. Accept opens the system settings and cancel hides the prompt.
 */
package streams

import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.rooms.streams.ui.StreamsFragment
import app.bindings.StreamsTabsBinding
import kotlinx.coroutines.launch
import app.ui2.hasEnabledNotificationChannels

class NotificationPermissionCoroutine(private val fragment: StreamsFragment) {

    suspend fun run() {
        if (fragment.streamsViewModel.isSubscriptionEligible()) {
            val embedded = (fragment.requireBinding() as StreamsTabsBinding).permissionView

            fun isEnabled() = NotificationManagerCompat.from(fragment.requireActivity()).hasEnabledNotificationChannels()
            // The prompt is hidden once notifications are already enabled
            embedded.visibility = if (isEnabled()) View.GONE else 0

            // 0 is View.VISIBLE, so this runs only while notifications are off. The small layout
            // is used when POST_NOTIFICATIONS was already requested.
            if (embedded.visibility == 0) {
                val appRepository = fragment.streamsViewModel.appRepository
                val smallDialog =
                    appRepository.isPermissionRequested("android.permission.POST_NOTIFICATIONS")
                embedded.smallDialog = smallDialog
            }

            // The check runs again on click because the user may have changed the settings after
            // the prompt appeared.
            embedded.setOnAcceptClickListener { if (!isEnabled()) navigateToSystemNotificationSettings(fragment) }
            embedded.setOnCancelClickListener {
                embedded.visibility = View.GONE
            }
        }

        // repeatOnLifecycle suspends until the lifecycle is destroyed. It starts the block on each
        // STARTED and cancels it on STOPPED.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                StreamsFlowStarter(fragment).start()
            }
        }
    }

}
