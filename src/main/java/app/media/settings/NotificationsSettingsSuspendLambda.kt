/*
 * Feeds each userState value to RefreshSchoolsAction. collectLatest cancels a handler that is
 * still running when a newer value arrives.
 */
package app.media.settings

import com.branelor.media.settings.ui.NotificationsSettingsFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun NotificationsSettingsFragment.observeUserState() {
    viewModel.userState.collectLatest(RefreshSchoolsAction(this))
}
