/*
 * Turns a successful timezone resource into the list shown on the timezone screen. Other results
 * leave timezonesState unchanged.
 */
package app.media.settings

import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.state.Resource
import app.extensions.isTrue
import app.timezones.ItemPresenter
import app.extensions.orZero
import com.branelor.auth.provider.repository.models.TimeZoneItem
import com.branelor.media.settings.ui.TimezoneListViewModel

internal suspend fun TimezoneListViewModel.handleTimezoneResource(result: Resource<List<TimeZoneItem>>) {
    if (result is ApiResultSuccess) {
        // Null fields get defaults: null data gives an empty list, a null name an empty string,
        // and a null offset 0. The canonical flag comes from isTrue. For example, a null name and
        // a null offset give an ItemPresenter with "" and 0.
        this.timezonesState.value = result.data.orEmpty().map {
            ItemPresenter(
                it.name.orEmpty(),
                it.utcOffset.orZero(),
                it.canonicalName.isTrue()
            )
        }
    }

    if (result is ApiResultError) {
        result.data
    }

    if (result is ApiResultSuccess || result is ApiResultError) {
    } else {
        result.data
    }
}
