package M5

import androidx.core.content.edit
import com.branelor.media.settings.ui.SettingsFragment

/**
 * The app's dialog callbacks, merged into one class; the kind picks the screen. Kind 18 (the settings'
 * instruction dialog closed): the dialog has been seen and does not show again.
 */
class MultiActionLambda(private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            18 -> (target as SettingsFragment).getSettingsViewModel().preferencesStore.prefs.edit {
                putBoolean("configure_settings_seen", true)
            }
        }
    }
}
