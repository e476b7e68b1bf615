package auth

import android.os.Build
import com.branelor.auth.provider.repository.models.AuthServiceUserDTO
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import app.state.ApiResultError
import app.state.ApiResultLoading
import app.state.ApiResultSuccess
import events.MessageSentEvent as Event
import app.state.Preferences
import app.state.Resource
import com.branelor.auth.provider.repository.models.TimeZoneItem
import app.ui2.DispatchersProvider
import app.extensions.isNotFalse
import java.nio.charset.Charset
import java.util.Base64
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.combine
import state.UiState
import state.ValueState
import com.branelor.auth.provider.repository.models.LoginUserDTO
import kotlinx.coroutines.launch
import app.auth.mapper.AuthTokenMapper as AuthMapper
import app.auth.model.AuthServiceUser
import app.util.safeApiCall
import services.ServiceItem
import timber.log.Timber
import analytics.Analytics
import analytics.AnalyticsTarget
import app.extensions.isNotNullOrEmpty
import app.extensions.orZero
import app.extensions.isTrue
import app.auth.model.MobileSettingsDomainModel
import app.chat.data.DtoMapper

/**
 * Holds session state as StateFlows backed by preferences; saveUserToken keeps preferences,
 * interceptor and user state in step.
 */
class AuthRepository(
    val authMode: Int,
    val api: AuthApi,
    val mapper: AuthMapper,
    private val authTokenInterceptor: AuthInterceptor,
    val sharedPreferences: Preferences,
    private val dispatchersProvider: DispatchersProvider,
    private val analytics: Analytics,
) {

    var loginMethod = "refresh_token"

    /** The web sign-in provider last chosen on the login screen ("google", "microsoft", ...). */
    var loginProvider = ""

    /**
     * True when the user chose to keep the web sign-in data (cookies, storage) between sign-ins;
     * null or false lets the login screen wipe it.
     */
    val webDataPreference: StateFlow<Boolean?> =
        MutableStateFlow(sharedPreferences.getBoolean("keep_web_data", false))

    private val _termsAcceptedState =
        MutableStateFlow(Event(sharedPreferences.getBoolean("accept_terms_of_use", false), true))
    val termsAcceptedState: StateFlow<Event<Boolean>> = _termsAcceptedState

    private val _userState = MutableStateFlow(AuthServiceUser())
    val userState: StateFlow<AuthServiceUser> = _userState

    /** The signed-in user, under the name the translations onboarding's wiring reads (id 75). */
    val currentUser: StateFlow<AuthServiceUser> get() = userState

    private val _userIdState = MutableStateFlow(sharedPreferences.getString("user_id"))
    val userIdState: StateFlow<String> = _userIdState

    private val _userTokenState = MutableStateFlow(sharedPreferences.getString("user_token"))
    val userTokenState: StateFlow<String> = _userTokenState
    private val _firebaseTokenState = MutableStateFlow("")
    val firebaseTokenState: StateFlow<String> = _firebaseTokenState
    private val _refreshTokenState = MutableStateFlow("")
    val refreshTokenState: StateFlow<String> = _refreshTokenState
    /**
     * Starts as a logged-out error with code 0, so logout sees data false and skips the logged_out
     * event.
     */
    private val loggedInState =
        MutableStateFlow<Event<Resource<Boolean>>>(Event(ApiResultError(false, errorCode = 0), false))
    val initialLoggedInState: StateFlow<Event<Resource<Boolean>>> = loggedInState
    private val _servicesState = MutableStateFlow(emptyList<ServiceItem>())
    val servicesState: StateFlow<List<ServiceItem>> = _servicesState
    private val _pushPermissionState = MutableStateFlow(false)
    val pushPermissionState: MutableStateFlow<Boolean> = _pushPermissionState


    /** The signed-in Rooms user's time zone, read at sign-in. */
    val timeZone = MutableStateFlow("")

    /** The signed-in Rooms user's notification preferences, read at sign-in. */
    val services = MutableStateFlow<List<*>>(emptyList<Any>())

    /** Set when the signed-in user still has a step to finish (terms of use) before the app opens. */
    val profileSetupEvent = MutableStateFlow<Event<Boolean>?>(null)

    /** Set when the user has not chosen the app's language yet; the language screen follows. */
    val languageSelectionRequired = MutableStateFlow(false)
    val translationsOnboardingVisible get() = languageSelectionRequired

    /** Whether a user is signed in, and whether that user is a guardian, as the shell reads it. */
    val authState: Flow<UiState> = combine(loggedInState, userState) { loggedIn, user ->
        UiState(ValueState(loggedIn.content.data == true), user.isGuardian)
    }

    /** A ward (child) to make current for the signed-in guardian; the shell applies each one emitted. */
    val currentWard = MutableSharedFlow<String>(replay = 1)

    /** The session is signed in: the user, wards and classes are loaded. */
    fun markLoggedIn() {
        loggedInState.value = Event(ApiResultSuccess(true), false)
    }

    /** The sign-in is finished and the app opens; [method] is how it was started. */
    fun completeLogin(method: String) {
        loginMethod = method
        onLoginSuccess(pushPermissionState.value)
    }

    /** The stored user id, which names the current session. */
    fun userKey(): String = userIdState.value

    /** Whether the session of [userId] is signed in; ends when it signs out or another user signs in. */
    fun observeSession(userId: String): Flow<Boolean> =
        initialLoggedInState.map { it.content.data == true }
            .takeWhile { signedIn -> signedIn && userIdState.value == userId }

    fun getUserToken() = sharedPreferences.getString("user_token", null)

    fun getFirebaseToken() = sharedPreferences.getString("firebase_token", null)

    /** Marks a sign-in as started: the session state waits for its result. */
    fun prepareLogin() {
        loggedInState.value = Event(ApiResultLoading(false), false)
    }

    /**
     * Sends a new one-time sign-in code to [identifier], an email address or a phone number; the
     * flow emits the outcome once.
     */
    fun requestOtp(identifier: String): Flow<Resource<Any?>> = flow {
        val isEmail = identifier.contains("@")
        val body = LoginUserDTO(
            email = if (isEmail) identifier else null,
            phoneNumber = if (isEmail) null else identifier
        )
        emit(safeApiCall { api.resendPasswordlessCode(body) })
    }

    fun hideLoading() {
        loggedInState.value = Event(ApiResultLoading(false), false)
    }

    fun updateFirebaseToken(token: String, fcmToken: String) {
        // Skips the upload when either token is empty or the FCM token is unchanged from the
        // stored one.
        if (token.isNotEmpty() && fcmToken.isNotEmpty() && fcmToken != getFirebaseToken()) {
            sharedPreferences.putString("firebase_token", fcmToken)
            // A short-lived scope per upload; the job is cancelled once the call finishes.
            val job = SupervisorJob()
            val coroutineScope = CoroutineScope(dispatchersProvider.io + job)
            coroutineScope.launch {
                safeApiCall { api.updateDeviceToken(token, getFirebaseToken()) }
                job.cancel()
            }
        }
    }

    fun fetchFirebaseToken() {
        // With no stored device token, one is requested from FirebaseMessaging and handled in the
        // success listener.
        if (getFirebaseToken().isEmpty()) {
            FirebaseMessaging.getInstance().token.addOnSuccessListener { fcmToken ->
                updateFirebaseToken(firebaseTokenState.value, fcmToken)
            }
        } else {
            updateFirebaseToken(firebaseTokenState.value, getFirebaseToken())
        }
    }

    suspend fun clearSession() {
        // Device token removal must run before preferences are cleared, since that request reads
        // the stored token.
        if (firebaseTokenState.value.isNotNullOrEmpty()) {
            safeApiCall { SendFirebaseTokenRequest(this).run() }
        }
        saveUserToken("")
        _userState.value = AuthServiceUser()
        sharedPreferences.restoreDefaults()
        // Error code -1 marks a logout caused by clearing the session.
        logout(-1)
    }

    fun updateUserId(userId: String) {
        sharedPreferences.putString("user_id", userId)
        _userIdState.value = userId
        // firebaseTokenState is the id that the account calls put in their path (time zone, device tokens).
        _firebaseTokenState.value = userId
    }

    fun saveRefreshToken(token: String) {
        sharedPreferences.putString("refresh_token", token)
    }

    fun saveUserToken(token: String) {
        // A blank token skips decoding and leaves the previous user state in place, yet is still
        // stored and set on the interceptor.
        if (!token.isBlank()) {
            // The user details are read from the JWT payload (its second segment)
            val authUser: AuthServiceUserDTO? = try {
                val base64Split = token.split(".")
                val charset = Charset.forName("UTF-8")
                // The java.util decoder is used above SDK 26, otherwise android.util with
                // URL_SAFE.
                val decoded = if (Build.VERSION.SDK_INT > 26) {
                    Base64.getUrlDecoder().decode(base64Split[1].toByteArray(charset))
                } else {
                    android.util.Base64.decode(
                        base64Split[1].toByteArray(charset),
                        android.util.Base64.URL_SAFE
                    )
                }
                String(decoded, charset).let {
                    Gson().fromJson(it, AuthServiceUserDTO::class.java)
                }
            } catch (ex: Exception) {
                // Any parse failure, such as a token without a second segment, yields null, and
                // the user gets empty or default fields.
                Timber.e(ex, ex.message.orEmpty(), arrayOf<Any?>(arrayOf<Any?>()))
                null
            }
            _userState.value =
                AuthServiceUser(
                    email = authUser?.email.orEmpty(),
                    avatar = authUser?.avatar.orEmpty(),
                    roomsRole = authUser?.roles?.roomsRole.orEmpty(),
                    client = authUser?.client.orZero(),
                    pendingTermsOfUse = authUser?.pendingTermsOfUse.isNotFalse(),
                    locale = if (authUser?.locale != null) {
                        (if (authUser.locale == "und") {
                            // "und" means an undetermined language tag and is mapped to English.
                            Locale.ENGLISH
                        } else {
                            Locale.forLanguageTag(authUser.locale)
                        }) ?: Locale.getDefault()
                    } else {
                        Locale.getDefault()
                    }
                )
        }
        sharedPreferences.putString("user_token", token)
        _userTokenState.value = token
        authTokenInterceptor.token = token
    }

    fun updateService(service: ServiceItem) {
        val items = _servicesState.value
        // Matches on id: an existing entry is replaced in place, keeping its order, and an unknown
        // id is appended.
        if (items.any { it.id == service.id }) {
            val newItems = items.map { item ->
                if (item.id == service.id) {
                    ServiceItem(
                        service.id,
                        service.name,
                        service.state
                    )
                } else {
                    item
                }
            }
            _servicesState.value = newItems
        } else {
            _servicesState.value = items + service
        }
    }

    companion object {
        /** [logout] in its static form: bit 0 of [defaults] leaves [errorCode] at its default. */
        @JvmStatic
        fun logout(repository: AuthRepository, errorCode: Int, defaults: Int) =
            repository.logout(if (defaults and 1 != 0) 0 else errorCode)
    }

    fun logout(errorCode: Int = 0) {
        // The logged_out event is tracked only when the current state reports logged in.
        if (loggedInState.value.content.data == true) {
            analytics.track("logged_out", emptyMap(), AnalyticsTarget)
        }
        loggedInState.value = Event(ApiResultError(false, errorCode = errorCode), false)
        // Analytics are reset on every logout, even when no logged_out event was sent.
        analytics.reset()
    }

    fun onLoginSuccess(pushPermissionEnabled: Boolean) {
        // Every branch sets the same success state.
        if (userState.value.isGuardian) {
            if (initialLoggedInState.value.content.data != true) {
                loggedInState.value = Event(ApiResultSuccess(true), false)
            } else {
                loggedInState.value = Event(ApiResultSuccess(true), false)
            }
        } else {
            loggedInState.value = Event(ApiResultSuccess(true), false)
        }

        analytics.track(
            "logged_in", mapOf(
                "login_method" to loginMethod,
                "push_notifications_permission_enabled" to pushPermissionEnabled
            ),
            AnalyticsTarget
        )
    }

    /**
     * The signed-in user's client's mobile settings, asked with the user's token; flags the server
     * leaves out count as false and a missing participant limit as 0.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getMobileSettings(): Resource<MobileSettingsDomainModel> =
        DtoMapper(this, 1, userTokenState.value).load() as Resource<MobileSettingsDomainModel>

    /** The signed-in user's client, whose mobile settings are asked. */
    val domain: Int get() = userState.value.client

    /**
     * Fetches the time zones the server offers and emits the call's result once (success with the list, or the error).
     */
    fun fetchTimezones(): Flow<Resource<List<TimeZoneItem>>> = flow {
        emit(safeApiCall { api.getTimeZones() })
    }

    /** Keeps the user's time zone once the server has stored it. */
    fun updateTimezone(timeZone: String) {
        this.timeZone.value = timeZone
    }
}
