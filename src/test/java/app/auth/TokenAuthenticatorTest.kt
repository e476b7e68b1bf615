/*
 * Robolectric test of the refresh on a 401. A real AuthRepository is built around a proxy AuthApi
 * that answers only refreshToken, records the refresh token it was sent, and returns a fresh
 * access token and refresh token. jwt builds three-part tokens whose payload holds a subject, so
 * old and new tokens differ. The test stores an old token, lets the authenticator handle a 401,
 * and checks the single refresh call, the new header, the stored tokens, and that a second 401 is
 * not retried.
 */
package app.auth

import android.app.Application
import app.auth.mapper.AuthTokenMapper
import app.state.Preferences
import auth.AuthApi
import auth.AuthInterceptor
import auth.AuthRepository
import com.branelor.auth.provider.repository.models.AuthTokenDTO
import com.branelor.auth.provider.repository.models.RefreshTokenDTO
import java.lang.reflect.Proxy
import java.util.Base64
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A 401 on a request with a stored token refreshes the token once (grant refresh_token) and
 * retries with the new one; the retried request is not refreshed again.
 */
@RunWith(RobolectricTestRunner::class)
class TokenAuthenticatorTest {

    /**
     * Each refresh token the proxy receives is added here, so the test can count refresh calls.
     */
    private val sentRefreshTokens = mutableListOf<String?>()

    private fun jwt(sub: String): String {
        // URL-safe Base64 without padding, as JWT segments use; the third segment is a fixed
        // placeholder.
        val encoder = Base64.getUrlEncoder().withoutPadding()
        return encoder.encodeToString("{\"alg\":\"none\"}".toByteArray()) + "." +
            encoder.encodeToString("{\"sub\":\"$sub\"}".toByteArray()) + ".stub"
    }

    private fun repository(newToken: String): AuthRepository {
        stubs.host.DeviceKeyStore.install()
        // Any API method other than refreshToken fails the check, so an unexpected call shows up
        // as an error.
        val api = Proxy.newProxyInstance(AuthApi::class.java.classLoader, arrayOf(AuthApi::class.java)) { _, method, args ->
            check(method.name == "refreshToken") { "unexpected call ${method.name}" }
            val body = args[0] as RefreshTokenDTO
            sentRefreshTokens.add(body.refreshToken)
            // The test later reads the fourth argument back as the stored user token and
            // "refresh-2" as the stored refresh token.
            retrofit2.Response.success(AuthTokenDTO("access", 1, 7200, newToken, "refresh-2", "openid", "Bearer"))
        } as AuthApi
        val application = RuntimeEnvironment.getApplication() as Application
        return AuthRepository(
            0, api, AuthTokenMapper(), AuthInterceptor("https://rooms.example/"),
            Preferences(application), app.ui2.DispatchersProvider(13), analytics.Analytics()
        )
    }

    /**
     * The 401 carries the request it answers, which is where the authenticator finds the token
     * that failed.
     */
    private fun unauthorized(request: Request) =
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized").build()

    @Test
    fun a401IsRetriedOnceWithTheRefreshedToken() {
        val oldToken = jwt("u-guardian-1")
        val newToken = jwt("u-guardian-1-new")
        val repository = repository(newToken)
        // Stores the old token and a refresh token first; the refresh sends the stored refresh
        // token.
        repository.saveUserToken(oldToken)
        repository.saveRefreshToken("refresh-1")
        val authenticator = TokenAuthenticator(repository)
        val request = Request.Builder().url("https://rooms.example/v1/me").header("Authorization", "Bearer $oldToken").build()

        // A null route is passed; !! makes the test fail when no retry request is returned.
        val retried = authenticator.authenticate(null, unauthorized(request))!!

        // Exactly one refresh call, sending the stored refresh token.
        assertEquals(listOf<String?>("refresh-1"), sentRefreshTokens)
        assertEquals("Bearer $newToken", retried.header("Authorization"))
        assertEquals(newToken, repository.getUserToken())
        // The new refresh token is stored under "refresh_token" in the repository's shared
        // preferences.
        assertEquals("refresh-2", repository.sharedPreferences.getString("refresh_token", null))
        // A 401 on the retried request gives null, so that request is not retried, and the check
        // below shows no second refresh.
        assertNull(authenticator.authenticate(null, unauthorized(retried)))
        assertEquals(1, sentRefreshTokens.size)
    }
}
