/*
 * Reacts to a token sign-in result. A success calls signInWithToken. An error either throws with a
 * chosen message or, for a 401 with no caller message, clears the error flag and starts
 * navigation.
 */
package app.login.flow

import app.extensions.isNotFalse
import app.auth.model.AuthTokenInfo
import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.state.Resource
import com.branelor.auth.R
import com.branelor.auth.login.ui.LoginViewModel

internal class LoginResultHandler(
    private val model: LoginViewModel,
    private val errorMessage: String?
) {
    suspend operator fun invoke(resource: Resource<AuthTokenInfo>) {
        if (resource is ApiResultSuccess<*>) {
            val data = resource.data as AuthTokenInfo?
            model.signInWithToken(code = "")
        }
        if (resource is ApiResultError<*>) {
            val data = resource.data as AuthTokenInfo?
            val error = resource.errorCode
            // Only a 401 with a null or empty errorMessage avoids throwing; for example, a 401
            // with errorMessage "x" or any 500 throws.
            if (error != 401 || !errorMessage.isNullOrEmpty()) {
                // A 422 logs out and throws the profile-setup message before the general message
                // choice below.
                if (error == 422) {
                    model.authRepository.logout()
                    throw IllegalStateException(model.getStringResource(R.string.finish_mobile_profile_setup).toString())
                }
                model.authRepository.logout()
                var msg: String? = resource.message
                if (msg.isNullOrBlank()) {
                    msg = null
                }
                // The message is resource.message when it is not blank, else something_went_wrong
                // when errorMessage is null or empty, else login_error_generic; for example, a
                // blank message with errorMessage "Timeout" gives the generic text.
                val fallback = model.getStringResource(R.string.something_went_wrong)
                    .takeIf { errorMessage.isNullOrEmpty() }
                val defaultMsg = model.getStringResource(R.string.login_error_generic)
                throw IllegalStateException((msg ?: fallback ?: defaultMsg).toString())
            }
            // Reached only for a 401 with no caller message.
            val flow = model.mutableShowingError
            if (flow.getValue().isNotFalse()) {
                flow.setValue(false)
            }
            model.mutableNavigating.value = true
        }
    }
}
