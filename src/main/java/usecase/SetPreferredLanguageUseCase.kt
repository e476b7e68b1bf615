package usecase

import api.SubscriptionApi
import app.result.ErrorDetail
import app.result.Failure
import app.result.Result
import app.result.Success
import app.state.Preferences
import com.branelor.auth.provider.repository.models.LocaleAttribute
import com.branelor.auth.provider.repository.models.UpdateUserDTO
import com.branelor.auth.provider.repository.models.UserDTO

/**
 * Saves the user's chosen language: on the device (so it is not asked again) and on the user's
 * profile on the server.
 */
class SetPreferredLanguageUseCase(
    private val api: SubscriptionApi,
    private val preferences: Preferences
) {
    suspend fun update(userId: String, languageCode: String): Result<Unit> {
        preferences.putString("preferred_language", languageCode)
        preferences.putBoolean("key_language_preference", true)
        val body = UpdateUserDTO(UserDTO("users", userId, LocaleAttribute(languageCode)))
        return try {
            if (api.updateUser(userId, body).isSuccessful) Success(Unit) else Failure(ErrorDetail.Unknown)
        } catch (e: Exception) {
            Failure(ErrorDetail.Unknown)
        }
    }
}
