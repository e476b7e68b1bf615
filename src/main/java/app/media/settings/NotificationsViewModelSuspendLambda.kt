/*
 * Hands each tokenState value from the auth repository to NotificationsTokenAction, and drops an
 * unfinished handler when a newer state arrives.
 */
package app.media.settings

import com.branelor.media.settings.ui.NotificationsViewModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun NotificationsViewModel.observeTokenState() {
    authRepository.tokenState.collectLatest(NotificationsTokenAction(this))
}
