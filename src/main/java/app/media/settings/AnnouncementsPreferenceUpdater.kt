/*
 * Applies the outcome of an announcements notification-preference request. On success the returned
 * service, channel and enabled flag are written to the auth repository as a service item. On error
 * the view model's announcements state is set from the repository's cached services instead. Any
 * other result changes nothing.
 */
package app.media.settings

import app.extensions.isTrue
import services.ServiceItem
import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.state.Resource
import com.branelor.auth.provider.repository.models.NotificationPreferenceResponseDTO
import com.branelor.media.settings.ui.AnnouncementsNotificationsViewModel

suspend fun updateAnnouncementsPreference(
    resource: Resource<NotificationPreferenceResponseDTO>,
    model: AnnouncementsNotificationsViewModel
) {
    when (resource) {
        is ApiResultSuccess -> {
            val data = resource.data
            // Null data still produces an update: id and name fall back to empty strings, and
            // state comes from isTrue on a null flag.
            model.authRepository.updateService(
                ServiceItem(
                    id = data?.service ?: "",
                    name = data?.channel ?: "",
                    state = data?.enabled.isTrue()
                )
            )
        }
        is ApiResultError -> {
            val data = resource.data
            // Fall back to the locally known state of the announcements e-mail service.
            model.announcementsEnabledState.tryEmit(
                model.authRepository.servicesState.value.any { service ->
                    service.key == "rooms-announcements" && service.channel == "email" && service.enabled
                }
            )
        }
        else -> {
            val data = resource.data
        }
    }
}
