package app.media.settings

import android.content.Intent
import android.provider.Settings
import com.branelor.core.ui.PermissionDialog
import com.branelor.media.settings.ui.NotificationsSettingsFragment

/**
 * The accept button of the notification settings screen's permission prompt. Kind 0 (the permission was never
 * asked for): the system's request for [permission]. Kind 1 (it was refused before, so the system may not ask
 * again): the app's notification settings, whose return is checked by the settings launcher's callback. The prompt
 * closes first.
 */
internal class PermissionGrantListener(
    private val fragment: NotificationsSettingsFragment,
    private val permission: String,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        (fragment.parentFragmentManager.findFragmentByTag(PermissionDialog::class.java.simpleName) as? PermissionDialog)
            ?.dismiss()
        if (kind == 0) {
            fragment.permissionLauncher.launch(permission)
        } else {
            fragment.settingsLauncher.launch(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().packageName)
            )
        }
    }
}
