/*
 * On success, signs in with the remembered email read from shared preferences as the code; on
 * error, clears the session and throws with a message read by raw resource id.
 */
package app.login.flow

import app.auth.model.AuthTokenInfo
import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.state.Resource
import com.branelor.auth.login.ui.LoginViewModel

internal class RememberedEmailHandler(
    private val model: LoginViewModel
) {
    suspend operator fun invoke(resource: Resource<AuthTokenInfo>) {
        // Any Resource that is neither a success nor an error is ignored.
        if (resource is ApiResultSuccess<*>) {
            val data = resource.data as AuthTokenInfo?
            val email = model.authRepository.sharedPreferences.getString("remembered_email", null)
            model.signInWithToken(code = email)
        }
        if (resource is ApiResultError<*>) {
            val data = resource.data as AuthTokenInfo?
            model.authRepository.clearSession()
            val msg = model.getStringResource(2132017998).toString()
            throw IllegalStateException(msg)
        }
    }
}
