package login

import app.auth.mapper.AuthTokenMapper
import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.state.Preferences
import app.util.safeApiCall
import auth.AuthRepository
import com.branelor.auth.login.ui.TermsOfUseViewModel
import com.branelor.auth.provider.repository.models.AuthTokenDTO
import com.google.gson.Gson

/**
 * Accepts the terms of use for the signed-in user. On success the choice is stored, the tokens
 * the server sends back (no longer pending terms) replace the old ones, and the sign-in is
 * completed; on failure the server's message is shown.
 */
class AcceptTermsAction(
    private val viewModel: TermsOfUseViewModel,
    private val authRepository: AuthRepository,
    private val preferences: Preferences
) {
    suspend operator fun invoke(pushPermissionEnabled: Boolean) {
        viewModel.isLoading.value = true
        val userId = authRepository.userIdState.value
        when (val result = safeApiCall { authRepository.api.acceptTerms(userId) }) {
            is ApiResultSuccess<*> -> {
                preferences.putBoolean("accept_terms_of_use", true)
                tokensOf(result.data)?.let {
                    val tokens = AuthTokenMapper.toAuthTokenInfo(it)
                    if (tokens.refreshToken.isNotEmpty()) authRepository.saveRefreshToken(tokens.refreshToken)
                    if (tokens.idToken.isNotEmpty()) authRepository.saveUserToken(tokens.idToken)
                }
                viewModel.error.value = null
                viewModel.accepted.value = true
                authRepository.onLoginSuccess(pushPermissionEnabled)
            }
            is ApiResultError<*> -> viewModel.error.value = result.message
            else -> Unit
        }
        viewModel.isLoading.value = false
    }

    /** The response's `tokens` object, read through Gson since the call's body is untyped. */
    private fun tokensOf(body: Any?): AuthTokenDTO? {
        val tokens = (body as? Map<*, *>)?.get("tokens") ?: return null
        val gson = Gson()
        return gson.fromJson(gson.toJson(tokens), AuthTokenDTO::class.java)
    }
}
