/*
 * Drives PhoneLoginRequest against an AuthRepository whose AuthApi is a java.lang.reflect.Proxy.
 * The proxy records each LoginUserDTO it is sent and answers according to the body's code. The
 * tokens come from jwt, whose header says alg none, so the claims are plain JSON. The tests check
 * what was sent, the result type and code, and what the repository then holds.
 */
package auth

import android.app.Application
import app.auth.mapper.AuthTokenMapper
import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.state.Preferences
import com.branelor.auth.provider.repository.models.AuthTokenDTO
import com.branelor.auth.provider.repository.models.LoginUserDTO
import java.lang.reflect.Proxy
import java.util.Base64
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.PhoneLoginRequest
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

/**
 * Passwordless sign-in: a request without a code asks for one (401 to the login screen, nothing
 * stored); the right code stores the tokens and the user read from the token's claims.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordlessSignInTest {

    /**
     * The proxy adds to this list on every call, so single() below also checks that exactly one
     * request was made.
     */
    private val sentBodies = mutableListOf<LoginUserDTO>()

    /**
     * Joins header, payload and a fixed third segment with dots. The first two are URL-safe Base64
     * without padding, as JWT segments are encoded; the third is a plain word, not a signature.
     */
    private fun jwt(claims: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        return encoder.encodeToString("{\"alg\":\"none\"}".toByteArray()) + "." +
            encoder.encodeToString(claims.toByteArray()) + ".stub"
    }

    /** An AuthApi whose passwordless call answers like the server: a token only for code 123456. */
    private fun api(token: String): AuthApi =
        Proxy.newProxyInstance(AuthApi::class.java.classLoader, arrayOf(AuthApi::class.java)) { _, method, args ->
            check(method.name == "loginPasswordless") { "unexpected call ${method.name}" }
            // args[0] is the request body. The cast fails the test if the first argument is
            // anything else.
            val body = args[0] as LoginUserDTO
            sentBodies.add(body)
            when (body.code) {
                // With no code the server answers 200 with an empty token. The first test expects
                // PhoneLoginRequest to report this as ApiResultError with code 401.
                null -> Response.success(AuthTokenDTO("", 0, 0, "", "", "", ""))
                "123456" -> Response.success(AuthTokenDTO("access", 1, 7200, token, "refresh-1", "openid", "Bearer"))
                else -> Response.error<AuthTokenDTO>(401, "{}".toResponseBody(null))
            }
        } as AuthApi

    private fun repository(token: String): AuthRepository {
        stubs.host.DeviceKeyStore.install()
        val application = RuntimeEnvironment.getApplication() as Application
        return AuthRepository(
            0, api(token), AuthTokenMapper(), AuthInterceptor("https://rooms.example/"),
            Preferences(application), app.ui2.DispatchersProvider(13), analytics.Analytics()
        )
    }

    @Test
    fun withoutCodeTheServerIsAskedForOneAndNothingIsStored() = runBlocking {
        val repository = repository(jwt("{}"))
        // The arguments are the repository, the login, the code and the country code. Here the
        // login is a phone number and the code is null, so both fields land in the body as
        // phoneNumber and countryCode.
        val result = PhoneLoginRequest(repository, "5550100", null, "+1").flow.first()
        assertTrue(result is ApiResultError<*>)
        assertEquals(401, (result as ApiResultError<*>).errorCode)
        assertEquals("5550100", sentBodies.single().phoneNumber)
        assertEquals("+1", sentBodies.single().countryCode)
        assertEquals("", repository.getUserToken())
    }

    @Test
    fun rightCodeStoresTokensAndTheUserFromTheClaims() = runBlocking {
        val token = jwt(
            "{\"sub\":\"u-guardian-1\",\"email\":\"dana.rivera@parents.example\",\"roles\":{\"rooms\":\"guardian\"}," +
                "\"client\":42,\"pending_terms_of_use\":false,\"locale\":\"und\"}"
        )
        val repository = repository(token)
        // An email login with no country code is sent in the body's email field instead of
        // phoneNumber.
        val result = PhoneLoginRequest(repository, "dana.rivera@parents.example", "123456", null).flow.first()
        assertTrue(result is ApiResultSuccess<*>)
        assertEquals("dana.rivera@parents.example", sentBodies.single().email)
        // The stored user token is the id token from the response's fourth field, not the access
        // value in its first.
        assertEquals(token, repository.getUserToken())
        assertEquals("refresh-1", repository.sharedPreferences.getString("refresh_token"))
        val user = repository.userState.value
        assertEquals("dana.rivera@parents.example", user.email)
        // The client, roles.rooms and pending_terms_of_use claims become client, isGuardian and
        // pendingTermsOfUse on the user, and the locale und is read as English.
        assertEquals(42, user.client)
        assertTrue(user.isGuardian)
        assertFalse(user.pendingTermsOfUse)
        assertEquals(Locale.ENGLISH, user.locale)
    }
}
