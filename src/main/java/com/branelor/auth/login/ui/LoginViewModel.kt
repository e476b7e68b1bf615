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
import coroutines.AppCoroutineScope
import coroutines.CoroutineDispatchers
import featureflags.FeatureFlagSource
import app.flags.RoomsFeatureFlags
import app.dispatch.FlowConfig
import flows.CatchingFlow
import flows.FlowAdapter
import flows.ReadOnlyEventFlow
import flows.StateFlowFactory
import kotlinx.coroutines.flow.MutableStateFlow
import holders.FlowHolder
import login.ErrorEventTask
import app.login.flow.LoginCoroutine
import login.PhoneLoginStart
import login.TokenRefreshFailure
import login.TokenRefreshStart
import prefs.BooleanPreference
import prefs.PreferenceHolder
import prefs.Preferences
import auth.AuthRepository
import repository.PhoneLoginRequest
import auth.TokenRefreshContinuation
import results.ResultUtils
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.lifecycle.asLiveData
import app.tasks.ChatService
import app.paging.ViewModelSuspendBlock
import strings.StringUtilsKt
import app.wards.ChatConfigLoader
import app.wards.GetCurrentWardUseCase
import app.wards.WardsListProvider
import usecases.WardsListSource

/**
 * Drives the login screen: phone-number sign-in, token sign-in, refresh-token auto login on
 * creation, error state and clearing WebView data.
 */
class LoginViewModel(
    private val application: Application,
    private val appScope: AppCoroutineScope,
    private val analytics: Analytics,
    private val authRepository: AuthRepository,
    private val classesRepository : ClassesViewModel,
    flagManager: RoomsFeatureFlags,
    private val attempts: Int,
    private val dispatchersProvider: DispatchersProvider,
    private val timeoutMillis: Long,
    private val getRoomsUser: ChatService,
    private val loadDnsUrlsUseCase: ChatConfigLoader,
    getGuardianWardsListUseCase: WardsListProvider,
    private val getCurrentWardUseCase: GetCurrentWardUseCase,
    private val sharedPreferencesManager: Preferences,
) : ViewModelEventBase() {

    /**
     * Starts false and is never changed in this class.
     */
    var autoLoginAttempted: Boolean = false

    private val flagManager: FeatureFlagSource = flagManager

    private val getGuardianWardsListUseCase: WardsListSource = getGuardianWardsListUseCase

    private val _errorMessage = MutableLiveData<String?>()

    val errorMessage: MutableLiveData<String?> = _errorMessage

    private val _showingError = MutableLiveData<Boolean?>(null)

    val showingError: MutableLiveData<Boolean?> = _showingError

    private val _event = MutableLiveData<Any?>()

    val event: MutableLiveData<Any?> = _event

    private val _newLogin = MutableLiveData<Any?>()

    val success: MutableLiveData<Any?> = _newLogin

    /**
     * Shared flow with no replay and no extra buffer, so an event sent while nothing is collecting
     * is not kept for a later collector.
     */
    private val eventChannel = StateFlowFactory.sharedFlow(0, 0, null, 7)

    val eventFlow = ReadOnlyEventFlow(eventChannel)

    private val _result = MutableLiveData<Any?>()

    val result: MutableLiveData<Any?> = _result

    /**
     * Starts false; the LiveData below only mirrors this flow and nothing here writes to it.
     */
    private val _loading = MutableStateFlow(false)

    val submitting = _loading.asLiveData()

    /**
     * Starts true, so the refresh-token check in init only depends on the stored token.
     */
    private val loggedInState = MutableStateFlow(true)
    val isLoggedIn = loggedInState.distinctUntilChanged().asLiveData()

    val _countryCode = MutableStateFlow(CountryCode())

    val _availableCountriesList = MutableStateFlow(emptyList<CountryCode?>())

    private val _phoneNumber = MutableStateFlow<String?>(null)

    val phoneNumber = _phoneNumber

    private val _navigatingWardDashboard = MutableStateFlow(false)

    val navigating = _navigatingWardDashboard

    /**
     * Tries an automatic sign-in when a refresh token is stored; a missing or blank token skips it
     * and leaves the user on the login screen.
     */
    init {
        if (loggedInState.value as Boolean &&
            !StringUtilsKt.isBlankText(authRepository.preferences.getString("refresh_token", null))
        ) {
            // Marks the screen as busy before the refresh request starts so the UI never shows
            // idle while it runs.
            startLoading()
            authRepository.prepareLogin()
            // Refresh failures are caught by the CatchingFlow below, so they reach
            // TokenRefreshFailure instead of cancelling the view model scope.
            val refreshCall: FlowHolder = TokenRefreshContinuation(0, authRepository)
            val refreshFlow = FlowConfig(refreshCall.flow, 8).onEach(TokenRefreshStart(this, null))
            // Runs in the view model scope, so the refresh is cancelled when the view model is
            // cleared.
            CatchingFlow(refreshFlow, TokenRefreshFailure(this, null, 0)).launchIn(viewModelScope)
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
        _phoneNumber.setState(number)
        val loginFlow = FlowAdapter(PhoneLoginRequest(authRepository, number, countryCode, null))
        val startedFlow = FlowConfig(loginFlow, 6).onEach(PhoneLoginStart(this, countryCode, null))
        CatchingFlow(startedFlow, ViewModelSuspendBlock(this, countryCode, null)).launchIn(viewModelScope)
    }

    /**
     * Runs on the app scope with the background dispatcher, so the sign-in keeps going after this
     * view model is cleared.
     */
    fun signInWithToken(token: String?) {
        startLoading()
        ResultUtils.launch(appScope, CoroutineDispatchers.background, null, LoginCoroutine(this, token, null), 2)
    }

    fun getStringResource(id: Int): String = application.getString(id)

    /**
     * Wipes WebView storage, cookies, history, cache, form data and SSL choices unless the stored
     * web-data preference is true; null counts as not accepted.
     */
    fun clearWebData(view: WebView) {
        val alreadyAccepted = (
            ((authRepository.webDataPreference.value as PreferenceHolder).preference as BooleanPreference)
                .read() as Boolean?
        ).isTrue()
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
            ResultUtils.launch(viewModelScope, null, null, ErrorEventTask(this, null), 3)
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
