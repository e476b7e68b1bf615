/*
 * Handles three kinds of fragment events, picked by the kind given at construction. A Boolean
 * shows a one-time instruction dialog, a list updates the notification summary label, and a string
 * opens a permission dialog whose answer goes to PermissionGrantListener.
 */
package app.media.settings

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import app.ui2.hasEnabledNotificationChannels
import com.branelor.core.ui.InstructionDialog
import com.branelor.core.ui.PermissionDialog
import com.branelor.media.settings.ui.NotificationsSettingsFragment

internal class NotificationsSettingsLambda(
    private val fragment: NotificationsSettingsFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * Casts the untyped argument to the type its kind expects, so a mismatched kind throws
     * ClassCastException. Kind 0 takes a Boolean and kind 1 a list. Any other kind takes a string:
     * kind 2 passes listener kind 0, and kind 3 passes 1.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> invoke(p1 as Boolean)
            1 -> invoke(p1 as List<*>)
            else -> invoke(p1 as String, if (kind == 2) 0 else 1)
        }
    }

    operator fun invoke(enabled: Boolean) {
        val pref = fragment.viewModel.sharedPreferencesManager.prefs
        // The dialog shows only while configure_settings_seen is false. Dismissing it stores true,
        // so later calls do nothing.
        if (!pref.getBoolean("configure_settings_seen", false)) {
            InstructionDialog.show(
                fragment.parentFragmentManager,
                fragment.getString(R.string.instruction_dialog_title),
                fragment.getString(R.string.instruction_dialog_message),
                onDialogDismissRequest = { pref.edit { putBoolean("configure_settings_seen", true) } },
            )
        }
    }

    operator fun invoke(groups: List<*>) {
        // If hasEnabledNotificationChannels reports false, the disabled text replaces the count.
        // Otherwise the group count picks the plural form and fills its placeholder, so 3 groups
        // shows the quantity string for 3.
        fragment.binding.labelOne.text = if (!NotificationManagerCompat.from(fragment.requireContext()).hasEnabledNotificationChannels()) {
            fragment.resources.getString(R.string.notifications_disabled)
        } else {
            val count = groups.size
            fragment.resources.getQuantityString(R.plurals.notifications_settings, count, count)
        }
    }

    private fun invoke(permission: String, listenerKind: Int) {
        PermissionDialog.show(
            fragment.parentFragmentManager,
            fragment.getString(R.string.permission_dialog_title),
            fragment.getString(R.string.permission_dialog_message),
            ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_settings_notification),
            fragment.getString(R.string.permission_dialog_positive),
            fragment.getString(R.string.permission_dialog_negative),
            PermissionGrantListener(fragment, permission, listenerKind),
        )
    }
}
