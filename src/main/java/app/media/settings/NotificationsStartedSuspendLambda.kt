/*
 * Runs observeCombinedState only while the fragment's lifecycle is at least STARTED. It is
 * cancelled below that state and restarted each time the fragment starts again.
 */
package app.media.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.media.settings.ui.NotificationsSettingsFragment

internal suspend fun NotificationsSettingsFragment.observeStarted() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeCombinedState()
    }
}
