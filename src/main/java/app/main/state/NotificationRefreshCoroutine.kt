package app.main.state

import com.branelor.app.main.activity.MainActivityViewModel
import dining.FeatureType
import app.extensions.isValidId

/**
 * Marks the pending notification as seen and refreshes the notifications feature.
 * Only runs if features have been loaded and the pending id is valid.
 */
internal class NotificationRefreshCoroutine(private val viewModel: MainActivityViewModel) {
    suspend fun invoke() {
        // Returns silently before features load; the pending id stays set, so a later call can
        // still act on it.
        if (!viewModel.state.value.featuresLoaded) {
            return
        }
        val notificationStatus = isValidId(viewModel.pendingNotificationId)
        if (notificationStatus) {
            // Marked seen before refreshing, so the refreshed notifications reflect it.
            viewModel.diningRepository.markSeen(viewModel.pendingNotificationId)
            viewModel.selectionRepository.refresh(FeatureType.NOTIFICATIONS)
        }
    }
}
