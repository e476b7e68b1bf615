package app.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the signed-in user's session token with every request of the authenticated clients,
 * unless the request already names its own Authorization.
 */
class SessionInterceptor(private val sessionToken: () -> String?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = sessionToken()
        if (token.isNullOrBlank() || request.header("Authorization") != null) {
            return chain.proceed(request)
        }
        val value = if (token.startsWith("Bearer ")) token else "Bearer $token"
        return chain.proceed(request.newBuilder().header("Authorization", value).build())
    }
}
