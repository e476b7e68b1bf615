/*
 * Only on a successful result, saves the timezone through the auth repository, with null becoming
 * an empty string, then reloads. Other results change nothing.
 */
package app.media.settings

import app.state.ApiResultSuccess
import app.state.Resource
import com.branelor.media.settings.ui.TimezoneListViewModel

internal suspend fun TimezoneListViewModel.handleTimezoneSelection(result: Resource<*>, timeZone: String?) {
    if (result is ApiResultSuccess) {
        authRepository.updateTimezone(timeZone.orEmpty())
        reload()
    }
}
