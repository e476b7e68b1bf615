/*
 * Handles the results that come back to the notifications screen: a Boolean for kind 0 and an
 * ActivityResult for any other kind. Each path refreshes the group-count label and then calls
 * loadNotificationStatus, but only when its own check passes.
 */
package app.media.settings

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.NotificationManagerCompat
import app.ui2.hasEnabledNotificationChannels
import app.extensions.orZero
import com.branelor.media.settings.ui.NotificationsSettingsFragment

internal class PermissionResultCallback(
    private val fragment: NotificationsSettingsFragment,
    private val kind: Int,
) : ActivityResultCallback<Any> {
    /**
     * The kind must match the result type that the launcher delivers; a wrong pairing throws
     * ClassCastException.
     */
    override fun onActivityResult(result: Any) {
        when (kind) {
            0 -> invoke(result as Boolean)
            else -> invoke(result as ActivityResult)
        }
    }

    operator fun invoke(value: Boolean) {
        // Only a granted permission updates anything; false leaves the label as it is.
        if (value) {
            // A null groups value counts as zero, so the label shows the plural form for 0.
            fragment.viewModel.notificationGroups.value?.size.orZero().let { count ->
                fragment.binding.labelOne.text = fragment.resources.getQuantityString(R.plurals.notifications_settings, count, count)
            }
            fragment.loadNotificationStatus()
        }
    }

    operator fun invoke(value: ActivityResult) {
        val notificationManager = NotificationManagerCompat.from(fragment.requireActivity().applicationContext)
        // The contents of the result are not read. The system's channel state decides whether to
        // refresh.
        if (!notificationManager.hasEnabledNotificationChannels()) return
        fragment.viewModel.notificationGroups.value?.size.orZero().let { count ->
            fragment.binding.labelOne.text = fragment.resources.getQuantityString(R.plurals.notifications_settings, count, count)
        }
        fragment.loadNotificationStatus()
    }
}
