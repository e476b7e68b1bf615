/*
 * Rewrites a request that got an authentication challenge so OkHttp retries it with a usable
 * token, or returns null so OkHttp gives up. Requests already marked as retried, or made while no
 * token is stored, are dropped at once. Under a lock on this instance, the stored token is
 * compared with the one the failed request sent. If they match, the call blocks on the refresh
 * flow's first result and retries with the new token plus a marker header. If they differ, it
 * retries with the stored token without refreshing.
 */
package app.auth

import kotlinx.coroutines.flow.first
import app.auth.model.AuthTokenInfo
import app.state.ApiResultSuccess
import auth.AuthRepository
import auth.TokenRefreshContinuation
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

internal class TokenAuthenticator(private val authRepository: AuthRepository) : Authenticator {

    override fun authenticate(
        route: Route?,
        response: Response
    ): Request? {

        // A request that already carries a refreshed token is not retried again
        val retry = response.request.header("RetryNewToken")
        if(retry != null) {
            return null
        }

        val cachedUserToken = authRepository.getUserToken()
        if(cachedUserToken.isBlank()) {
            return null
        }

        // Concurrent challenges queue here, so only the first one still finds its token current
        // and refreshes; the later ones see the new stored token and take the plain-retry path
        // below.
        synchronized(this) {
            val currentUserToken = authRepository.getUserToken()
            val request = response.request
            // headerCtx is the scheme word before the first space, e.g. "Bearer" from "Bearer
            // abc"; a request without Authorization is not retried.
            val headerCtx = request.header("Authorization")?.split(" ")?.firstOrNull()
            if(headerCtx == null) {
                return null
            }

            // Token unchanged since the failed request: fetch a fresh one
            val requestToken = request.header("Authorization")?.substringAfter(" ", "")
            if(currentUserToken == requestToken) {
                // runBlocking holds the OkHttp thread, and the lock, until the refresh flow emits
                // once.
                return runBlocking {
                    val authEvent = TokenRefreshContinuation(0, authRepository)
                    val tokenResult = authEvent.flow.first()

                    // Any non-success result leaves a blank token, which ends in null below.
                    val newToken = if(tokenResult is ApiResultSuccess<*>) {
                        (tokenResult.data as AuthTokenInfo).idToken
                    } else {
                        ""
                    }

                    when {
                        newToken.isBlank() -> {
                            null
                        }
                        else -> {
                            request.newBuilder().apply {
                                removeHeader("Authorization")
                                header("Authorization", "$headerCtx $newToken")
                                // This is the header checked at the top, so a second challenge on
                                // the retried request does not refresh again.
                                header("RetryNewToken", "Yes")
                            }.build()
                        }
                    }
                }
            }

            // The stored token differs from the one the failed request carried, so retry with it and
            // skip the refresh.
            return request.newBuilder().apply {
                removeHeader("Authorization")
                header("Authorization", "$headerCtx $currentUserToken")
            }.build()
        }
    }
}
