/*
 * Sends one notification preference, named and grouped, with its enabled flag, to the api and
 * returns the raw Retrofit response.
 */
package auth

import com.branelor.auth.provider.repository.models.NotificationPreference
import com.branelor.auth.provider.repository.models.NotificationPreferenceBody

class UpdateNotificationPreferenceRequest(
    private val repository: AuthRepository,
    private val preferenceName: String,
    private val preferenceGroup: String,
    private val enabled: Boolean
) {

    suspend fun run(): retrofit2.Response<com.branelor.auth.provider.repository.models.NotificationPreferenceResponseDTO> {
        // Exactly one preference is sent per call, wrapped in NotificationPreferenceBody; changing
        // several needs several requests.
        val notificationPreference = NotificationPreference(
            name = preferenceName,
            preferenceGroup = preferenceGroup,
            enabled = enabled
        )

        return repository.api.updateNotificationPreferences(
            NotificationPreferenceBody(
                notificationPreference
            )
        )
    }
}
