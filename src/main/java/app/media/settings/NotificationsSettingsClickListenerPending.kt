// Branch 1 of NotificationsSettingsClickListener (the OS notification permission, job 19.3), whose callbacks
// (permissionsManager, NotificationPermissionCallback) have no body yet; it goes back unchanged as that job lands.
// Out of the build.

import android.Manifest
import androidx.core.app.NotificationManagerCompat
import app.download.UnitLambda
import app.ui2.hasEnabledNotificationChannels
        1 -> View.OnClickListener {
            with(fragment) {
                // Permission is requested only when no notification channel is enabled; otherwise
                // the current status is just reloaded.
                if(
                    !NotificationManagerCompat.from(
                        requireContext()
                    ).hasEnabledNotificationChannels()
                ) {
                    permissionsManager.requestPermissionIfNeeded(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS,
                        NotificationPermissionCallback(this, 2),
                        UnitLambda,
                        NotificationPermissionCallback(this, 3)
                    )
                } else {
                    loadNotificationStatus()
                }
            }
        }
