/*
 * Handles both activity results that can affect the notification-permission banner, with the
 * branch chosen by the fixed kind. Both branches can only hide the banner and never show it. Kind
 * 0 hides it when the permission was granted, and any other kind re-checks notification channels
 * on return from settings.
 */
package streams

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.NotificationManagerCompat
import app.ui2.hasEnabledNotificationChannels
import com.branelor.rooms.streams.ui.StreamsFragment

/**
 * Result callback shared by the permission request ([kind] 0, a granted flag) and the
 * notification settings screen (any other [kind], an [ActivityResult]).
 */
class StreamsPermissionResultHandler(
    private val fragment: StreamsFragment,
    private val kind: Int,
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                if (result as Boolean) {
                    fragment.binding.permissionView.visibility = View.GONE
                }
            }
            else -> {
                result as ActivityResult
                // The ActivityResult content itself is not inspected; the decision rests on a
                // fresh check of the channels.
                val applicationContext = fragment.requireActivity().applicationContext
                val notificationManager = NotificationManagerCompat.from(applicationContext)
                if (notificationManager.hasEnabledNotificationChannels()) {
                    fragment.binding.permissionView.visibility = View.GONE
                }
            }
        }
    }
}
