package com.branelor.auth.login.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import app.ui2.ViewModelEventBase
import flows.FlowAdapter
import kotlinx.coroutines.flow.MutableStateFlow
import login.AcceptTermsAction
import login.TermsOfUseStateHandler
import prefs.Preferences
import auth.AuthRepository
import auth.FetchSessionFlow
import results.ResultUtils

/**
 * Holds the terms text, checkbox, accepted and error state for TermsOfUseFragment.
 */
class TermsOfUseViewModel(
    private val authRepository: AuthRepository,
    private val sharedPreferences: Preferences
) : ViewModelEventBase() {


    // Accepted
    private val _accepted = MutableStateFlow(false)
    val accepted = _accepted

    // Text
    private val _text = MutableStateFlow("")
    val text = _text

    // Checked
    private val _checked = MutableStateFlow(false)
    val checked = _checked

    //Error
    private val _error = MutableStateFlow<String?>(null)
    val error = _error


    /**
     * Loads session data as soon as the view model is created; the handler fills the state flows
     * and loading stops when the view model is cleared.
     */
    init {
        val dataFlow = FlowAdapter(FetchSessionFlow(authRepository, null))
        val termOfUseHandler = TermsOfUseStateHandler(this@TermsOfUseViewModel, null)
        dataFlow.onEach(termOfUseHandler)
            .let { flow -> flow.launchIn(viewModelScope) }
    }

    /** Called on accept button click **/
    fun acceptTerms() {
        // Runs in the view model scope, so acceptance is cancelled if the screen is cleared before
        // it finishes.
        ResultUtils.launch(
            viewModelScope,
            null,
            null,
            AcceptTermsAction(this@TermsOfUseViewModel, null),
            3
        )
    }
}
