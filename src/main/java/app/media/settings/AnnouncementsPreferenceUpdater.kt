package app.media.settings

import app.extensions.isTrue
import app.notifications.NotificationPreference
import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.state.Resource
import com.branelor.auth.provider.repository.models.NotificationPreferenceResponseDTO
import com.branelor.media.settings.ui.AnnouncementsNotificationsViewModel

/**
 * Applies a notification-preference result: success stores the returned service state, error falls
 * back to the locally known state, anything else is ignored.
 */
suspend fun updateAnnouncementsPreference(
    resource: Resource<NotificationPreferenceResponseDTO>,
    model: AnnouncementsNotificationsViewModel
) {
    when (resource) {
        is ApiResultSuccess -> {
            val data = resource.data
            model.authRepository.updateService(
                NotificationPreference(
                    service = data?.service ?: "",
                    channel = data?.channel ?: "",
                    isEnabled = data?.enabled.isTrue
                )
            )
        }
        is ApiResultError -> {
            val data = resource.data
            // Fall back to the locally known state of the announcements e-mail service.
            model.announcementsEnabledState.l(
                model.authRepository.servicesStateAlias.value.any { service ->
                    service.service == "rooms-announcements" && service.channel == "email" && service.isEnabled
                }
            )
        }
        else -> {
            val data = resource.data
        }
    }
}
