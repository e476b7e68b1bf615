/*
 * Ends the session after a login failure, clearing it when mode is 0 and logging out otherwise,
 * then shows the exception's message as an error.
 */
package app.login.flow

import com.branelor.auth.login.ui.LoginViewModel

internal class LoginErrorHandler(
    private val model: LoginViewModel,
    private val mode: Int
) {
    suspend fun handleError(e: Throwable) {
        if (mode == 0) {
            model.authRepository.clearSession()
        } else {
            model.authRepository.logout()
        }
        val errorMsg = e.message ?: ""
        model.showError(errorMsg, true)
    }
}
