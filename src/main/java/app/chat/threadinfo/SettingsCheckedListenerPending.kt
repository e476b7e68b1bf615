// Branches of SettingsCheckedListener that wait for their missing pieces (the notification
// settings screens hold no `viewModel` member; the chip branch is the material library's own
// checkable-group listener, whose members aren't public): kept here verbatim, out of the build.
package app.chat.threadinfo

import com.branelor.media.settings.ui.AnnouncementsNotificationsFragment
import com.branelor.media.settings.ui.MessagesNotificationsFragment
import com.google.android.gms.internal.measurement.i1_2
import com.google.android.gms.internal.measurement.r1_2
import com.google.android.material.chip.Chip
            // Announcement and message toggles write only the email channel, under different
            // setting keys.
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
            else -> {
                val chip = target as Chip
                val internalListener = chip.D
                if (internalListener != null) {
                    val group = (internalListener as i1_2).z as r1_2
                    // Checking adds the chip to the group and unchecking removes it; the group is
                    // notified only when that call reports a change.
                    if (if (checked) group.a(chip) else group.f(chip, group.b)) {
                        (internalListener.z as r1_2).e()
                    }
                }
                // The chip's own listener still runs after the group update, whether or not the
                // chip belongs to a group.
                chip.C?.onCheckedChanged(button, checked)
            }
