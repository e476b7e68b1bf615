package auth

import login.SignInRequest
import response.ApiResult

/** The auth repository's sign-in, as ServiceWrapper's sign-in body calls it. */
interface AuthRepositoryImpl {
    suspend fun signIn(request: SignInRequest): ApiResult<Any?>
}
