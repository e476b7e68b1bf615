/*
 * Creates click listeners for the notification settings screen from an action code. Code 0
 * navigates up and code 1 checks notification access. Any other code opens the time-zone list with
 * the current search query, or an empty string when there is none.
 */
package app.media.settings

import android.Manifest
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.fragment.findNavController
import app.chat.thread.UnitLambda
import app.ui2.hasEnabledNotificationChannels
import com.branelor.media.settings.ui.NotificationsSettingsFragment

fun NotificationsSettingsClickListener(
    fragment: NotificationsSettingsFragment,
    action: Int
): View.OnClickListener? {

    return when(action) {
        0 -> View.OnClickListener {
            with(fragment) {
                findNavController().navigateUp()
            }
        }
        1 -> View.OnClickListener {
            with(fragment) {
                // When hasEnabledNotificationChannels is false, the POST_NOTIFICATIONS permission
                // is requested, with NotificationsSettingsLambda codes 2 and 3 and UnitLambda as
                // callbacks; otherwise the status is reloaded directly.
                if(
                    !NotificationManagerCompat.from(
                        requireContext()
                    ).hasEnabledNotificationChannels()
                ) {
                    permissionChecker.requestPermissionIfNeeded(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS,
                        NotificationsSettingsLambda(this, 2),
                        UnitLambda,
                        NotificationsSettingsLambda(this, 3)
                    )
                } else {
                    loadNotificationStatus()
                }
            }
        }
        else -> View.OnClickListener {
            with(fragment) {
                viewModel.run {
                    navigate(
                        ActionNotificationsFragmentToTimezoneListFragment(
                            viewModel.searchQuery.value.orEmpty()
                        )
                    )
                }
            }
        }
    }
}
