/*
 * Routes a switch's checked change to one of three screens, chosen by kind: the translate toggle
 * on the thread info screen, or the email setting for announcement or chat notifications.
 */
package app.chat.threadinfo

import android.widget.CompoundButton
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment
import com.branelor.media.settings.ui.AnnouncementsNotificationsFragment
import com.branelor.media.settings.ui.MessagesNotificationsFragment

/**
 * kind must match target's type: 0 expects ThreadInfoFragment, 1
 * AnnouncementsNotificationsFragment and 2 MessagesNotificationsFragment. A mismatch throws
 * ClassCastException, and any other kind is ignored.
 */
class SettingsCheckedListener(
    private val kind: Int,
    private val target: Any,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        when (kind) {
            0 -> (target as ThreadInfoFragment).getViewModel().dispatch(
                TranslateToggled(checked),
            )
            1 -> (target as AnnouncementsNotificationsFragment).viewModel.updateNotificationSetting(
                "rooms-announcements",
                "email",
                checked,
            )
            2 -> (target as MessagesNotificationsFragment).viewModel.updateNotificationSetting(
                "rooms-chat",
                "email",
                checked,
            )
            else -> {}
        }
    }
}
