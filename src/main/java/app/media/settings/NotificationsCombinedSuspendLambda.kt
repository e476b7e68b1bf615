/*
 * Combines the view model's isSaving and isRefreshing flows, and sends each pair of their latest
 * values to NotificationsCombinedAction.
 */
package app.media.settings

import com.branelor.media.settings.ui.NotificationsSettingsFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

internal suspend fun NotificationsSettingsFragment.observeCombinedState() {
    combine(
        flow = viewModel.isSaving,
        flow2 = viewModel.isRefreshing,
        transform = NotificationsCombinedAction(this)
    ).collect()
}
