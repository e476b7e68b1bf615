package com.branelor.auth.login.ui

import app.extensions.hasText
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import app.extensions.isTrue
import analytics.Analytics
import android.app.Application
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import app.ui2.DispatchersProvider
import app.ui2.ViewModelEventBase
import classes.ClassesViewModel
import com.branelor.auth.login.ui.adapters.CountryCode
import android.content.Context
import com.branelor.auth.R
import coroutines.AppCoroutineScope
import app.flags.api.PreferencesStore as FeatureFlagSource
import app.flags.RoomsFeatureFlags
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.FlowCollector
import app.paging.ViewModelSuspendBlock
import kotlinx.coroutines.launch
import app.network.NetworkCall
import app.login.flow.LoginCoroutine
import app.login.flow.LoginErrorHandler
import app.login.flow.LoginResultHandler
import app.login.flow.RememberedEmailHandler
import app.state.Preferences
import app.state.Resource
import app.auth.model.AuthTokenInfo
import auth.AuthRepository
import auth.EmailLoginContinuation
import repository.PhoneLoginRequest
import auth.TokenRefreshContinuation
import androidx.lifecycle.asLiveData
import app.tasks.ChatService
import app.wards.ChatConfigLoader
import app.wards.GetCurrentWardUseCase
import app.wards.WardsListProvider
import app.countries.CountryCodeRepository

/**
 * Drives the login screen: phone-number sign-in, token sign-in, refresh-token auto login on
 * creation, error state and clearing WebView data.
 */
class LoginViewModel(
    private val application: Application,
    private val appScope: AppCoroutineScope,
    val analytics: Analytics,
    val authRepository: AuthRepository,
    val classesRepository : ClassesViewModel,
    flagManager: RoomsFeatureFlags,
    val attempts: Int,
    private val dispatchersProvider: DispatchersProvider,
    val timeoutMillis: Long,
    val roomsUserUseCase: ChatService,
    val loadDnsUrlsUseCase: ChatConfigLoader,
    getGuardianWardsListUseCase: WardsListProvider,
    val currentWardUseCase: GetCurrentWardUseCase,
    val preferences: Preferences,
) : ViewModelEventBase() {

    /**
     * Starts false and is never changed in this class.
     */
    var autoLoginAttempted: Boolean = false

    val flagManager: FeatureFlagSource = flagManager

    /** The same flags under the name the mobile-settings handler uses. */
    val preferencesStore: FeatureFlagSource get() = flagManager

    val guardianWardsListUseCase: WardsListProvider = getGuardianWardsListUseCase

    /** How the current sign-in was started: "email", "phone", a web provider or "refresh_token". */
    var loginSource: String = "refresh_token"

    /** Whether the app may post notifications; reported with the logged_in event. */
    var hasNotificationPermission: Boolean = false

    private val _errorMessage = MutableLiveData<String?>()

    val errorMessage: MutableLiveData<String?> = _errorMessage

    private val _showingError = MutableLiveData<Boolean?>(null)

    val showingError: MutableLiveData<Boolean?> = _showingError

    val mutableShowingError: MutableLiveData<Boolean?> = _showingError

    private val _event = MutableLiveData<Any?>()

    val event: MutableLiveData<Any?> = _event

    private val _newLogin = MutableLiveData<Any?>()

    val success: MutableLiveData<Any?> = _newLogin

    val mutableSuccess: MutableLiveData<Any?> = _newLogin

    /** Address of the web sign-in page (Google, Microsoft, Facebook) to open in the WebView. */
    val oauthUrl = MutableLiveData<String?>()

    /** Whether the web sign-in WebView is shown over the login card. */
    val showOauthWebView = MutableLiveData<Boolean?>(false)

    /**
     * Shared flow with no replay and no extra buffer, so an event sent while nothing is collecting
     * is not kept for a later collector.
     */
    val eventChannel = MutableSharedFlow<Any?>()

    val eventFlow = eventChannel.asSharedFlow()

    private val _result = MutableLiveData<Any?>()

    val result: MutableLiveData<Any?> = _result

    /**
     * Starts false; the LiveData below only mirrors this flow and nothing here writes to it.
     */
    private val _loading = MutableStateFlow(false)

    val submitting = _loading.asLiveData()

    val mutableSubmitting = _loading

    /**
     * Starts true, so the refresh-token check in init only depends on the stored token.
     */
    private val loggedInState = MutableStateFlow(true)
    val isLoggedIn = loggedInState.asLiveData()

    /** Mirrors the signed-in state of the session that this screen started. */
    fun onSessionChanged(signedIn: Boolean) {
        loggedInState.value = signedIn
    }

    val _countryCode = MutableStateFlow(CountryCode())

    val _availableCountriesList = MutableStateFlow(emptyList<CountryCode?>())

    private val _phoneNumber = MutableStateFlow<String?>(null)

    val phoneNumber = _phoneNumber

    private val _navigatingWardDashboard = MutableStateFlow(false)

    val navigating = _navigatingWardDashboard

    val mutableNavigating = _navigatingWardDashboard

    /** The country picked for the phone number; the list comes from [setupCountryCodeSpinner]. */
    val selectedCountryCode = _countryCode

    /**
     * Tries an automatic sign-in when a refresh token is stored; a missing or blank token skips it
     * and leaves the user on the login screen.
     */
    init {
        if (loggedInState.value as Boolean &&
            authRepository.sharedPreferences.getString("refresh_token", null).isNotBlank()
        ) {
            // Marks the screen as busy before the refresh request starts so the UI never shows
            // idle while it runs.
            startLoading()
            authRepository.prepareLogin()
            // Refresh failures are caught by the catch below, so they reach the error handler
            // instead of cancelling the view model scope.
            val refreshCall: NetworkCall = TokenRefreshContinuation(0, authRepository)
            val refreshFlow = refreshCall.flow.onEach { RememberedEmailHandler(this)(it as Resource<AuthTokenInfo>) }
            // Runs in the view model scope, so the refresh is cancelled when the view model is
            // cleared.
            refreshFlow.catch { LoginErrorHandler(this@LoginViewModel, 0).handleError(it) }.launchIn(viewModelScope)
        }
    }

    /**
     * Both arguments are optional; with no usable number the last stored one is sent again, and
     * with none stored an empty string is sent.
     */
    fun submitPhoneNumber(phoneNumber: String? = null, countryCode: String? = null) {
        startLoading()
        authRepository.prepareLogin()
        val validNumber = if (phoneNumber.hasText()) phoneNumber else null
        // Falls back to the last entered number when none is given
        val currentNumber = _phoneNumber.value as String? ?: ""
        // Example: submitPhoneNumber(" ") after "5551234" was entered sends "5551234" again.
        val number = validNumber ?: currentNumber
        // Stored before the request so a retry without arguments reuses the same number.
        _phoneNumber.value = number
        authRepository.loginMethod = "phone"
        loginSource = "phone"
        val loginFlow = PhoneLoginRequest(authRepository, number, countryCode, _countryCode.value.countryCodeNumber).flow
        val startedFlow = loginFlow.onEach { LoginResultHandler(this, countryCode)(it) }
        startedFlow.catch(ViewModelSuspendBlock(this, countryCode, null) as suspend FlowCollector<Any?>.(Throwable) -> Unit)
            .launchIn(viewModelScope)
    }

    /** Signs in with the email and password typed on the login card. */
    fun login(username: String, password: String) {
        startLoading()
        authRepository.prepareLogin()
        loginSource = "email"
        EmailLoginContinuation(authRepository, username, password, 0).flow
            // A caller message makes a 401 (wrong e-mail or password) an error, not the code card.
            .onEach { LoginResultHandler(this, getStringResource(R.string.login_error_generic))(it as Resource<AuthTokenInfo>) }
            .catch { LoginErrorHandler(this@LoginViewModel, 1).handleError(it) }
            .launchIn(viewModelScope)
    }

    /**
     * The login card's email field: asks for a one-time code sent to that address; the code card
     * then signs in with it.
     */
    fun submitEmail(email: String) {
        if (email.isBlank()) {
            showError(getStringResource(R.string.empty_login_error_message), true)
            return
        }
        submitPhoneNumber(email.trim(), null)
    }

    /** The email of the last successful sign-in, when the user asked to be remembered. */
    fun getRememberedEmail(): String =
        if (authRepository.sharedPreferences.getBoolean("remember_me", false)) {
            authRepository.sharedPreferences.getString("remembered_email")
        } else {
            ""
        }

    /** Login button of the email tab: signs in with the typed email and password. */
    fun onLoginClicked(username: String, password: String) {
        login(username, password)
    }

    /** The sign-up link opens the web sign-in page, where new accounts are made. */
    fun onSignUpClicked() {
        oauthUrl.value = "https://id.auth.example/users/sign_in"
        showOauthWebView.value = true
    }

    /** A click the email tab forwards to its host. */
    val clickEvent = MutableLiveData<Boolean?>()

    /**
     * Fills the country list of the phone tab and selects the device's country, or the first one
     * when the device's country is not listed.
     */
    fun setupCountryCodeSpinner(context: Context) {
        val countries = CountryCodeRepository.countries(context)
        _availableCountriesList.value = countries
        val deviceCountry = context.resources.configuration.locales[0].country
        val selected = countries.firstOrNull { it.countryCode.equals(deviceCountry, ignoreCase = true) }
            ?: countries.firstOrNull()
        if (selected != null && _countryCode.value.countryCode.isEmpty()) {
            _countryCode.value = selected
        }
    }

    /**
     * Runs on the app scope, so the sign-in keeps going after this view model is cleared; on the
     * main dispatcher, since the sign-in steps set this screen's LiveData (their server calls
     * suspend off the main thread).
     */
    fun signInWithToken(code: String?) {
        startLoading()
        appScope.launch(dispatchersProvider.main) { LoginCoroutine(this@LoginViewModel, code.orEmpty())(this) }
    }

    fun getStringResource(id: Int): String = application.getString(id)

    /**
     * Wipes WebView storage, cookies, history, cache, form data and SSL choices unless the stored
     * web-data preference is true; null counts as not accepted.
     */
    fun clearWebData(view: WebView) {
        val alreadyAccepted = authRepository.webDataPreference.value.isTrue()
        if (!alreadyAccepted) {
            WebStorage.getInstance().deleteAllData()
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookies(null)
            // Flushes so the cookie removal is written to storage before cookies are enabled
            // again.
            cookieManager.flush()
            cookieManager.setAcceptCookie(true)
            cookieManager.setAcceptThirdPartyCookies(view, true)
            view.clearHistory()
            view.clearCache(true)
            view.clearFormData()
            view.clearSslPreferences()
        }
    }

    /**
     * Sets the message even when no dialog is requested, so observers of errorMessage still see
     * it.
     */
    fun showError(message: String, showErrorDialog: Boolean) {
        _showingError.value = false
        _errorMessage.value = message

        if (showErrorDialog) {
            viewModelScope.launch { eventChannel.emit(message) }
        }
    }

    /**
     * Only changes _showingError when it is not already true; null and false are both replaced
     * with true.
     */
    fun startLoading() {
        if (!_showingError.value.isTrue()) _showingError.value =
            true
    }
}
