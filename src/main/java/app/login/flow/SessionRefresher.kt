/*
 * A suspend callable that clears the auth repository's session when invoked and does nothing else.
 */
package app.login.flow

import com.branelor.auth.login.ui.LoginViewModel
import kotlinx.coroutines.CoroutineScope

internal class SessionRefresher(
    private val model: LoginViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.authRepository.clearSession()
    }
}
