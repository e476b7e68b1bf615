package usecases

import auth.AuthRepository

/**
 * Signs the user out: clearSession removes the device's push token on the server, clears the stored
 * session and reports the logout.
 */
class ClearInfoDataUseCase(private val authRepository: AuthRepository) {
    suspend operator fun invoke() {
        authRepository.clearSession()
    }
}
