package repository

import app.auth.mapper.AuthTokenMapper
import app.auth.model.AuthTokenInfo
import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.state.Resource
import app.util.safeApiCall
import auth.AuthRepository
import com.branelor.auth.provider.repository.models.LoginUserDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Passwordless sign-in with a phone number or an email address. Without [code] the server sends a
 * one-time code and the result is an error with code 401 (a code is required), which the login
 * screen answers with its code card; with the right code the tokens are stored and returned.
 */
class PhoneLoginRequest(
    private val authRepository: AuthRepository,
    private val identifier: String,
    private val code: String?,
    private val countryCallingCode: String?
) {
    val flow: Flow<Resource<AuthTokenInfo>> = flow { emit(run()) }

    private suspend fun run(): Resource<AuthTokenInfo> {
        val isEmail = identifier.contains("@")
        val body = LoginUserDTO(
            email = if (isEmail) identifier else null,
            phoneNumber = if (isEmail) null else identifier,
            countryCode = if (isEmail) null else countryCallingCode?.takeIf { it.isNotBlank() },
            code = code?.takeIf { it.isNotBlank() }
        )
        return when (val result = safeApiCall { authRepository.api.loginPasswordless(body) }) {
            is ApiResultSuccess -> {
                val tokens = AuthTokenMapper.toAuthTokenInfo(result.data)
                if (tokens.idToken.isEmpty()) {
                    // The server accepted the number and sent a code: a code is now required.
                    ApiResultError(AuthTokenInfo(), "", 401)
                } else {
                    authRepository.saveRefreshToken(tokens.refreshToken)
                    authRepository.saveUserToken(tokens.idToken)
                    ApiResultSuccess(tokens)
                }
            }
            is ApiResultError -> ApiResultError(AuthTokenInfo(), result.message, result.errorCode)
            else -> ApiResultError(AuthTokenInfo(), "", 0)
        }
    }
}
