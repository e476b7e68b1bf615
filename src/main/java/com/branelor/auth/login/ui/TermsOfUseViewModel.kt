package com.branelor.auth.login.ui

import app.ui2.ViewModelEventBase
import flows.FlowAdapter
import flows.StateFlowFactory
import login.AcceptTermsAction
import login.TermsOfUseStateHandler
import prefs.Preferences
import auth.AuthRepository
import auth.FetchSessionFlow
import results.ResultUtils
import scopes.BindingAdapters
import util.DrawableUtils

/**
 * Holds the terms text, checkbox, accepted and error state for TermsOfUseFragment.
 */
class TermsOfUseViewModel(
    private val authRepository: AuthRepository,
    private val sharedPreferences: Preferences
) : ViewModelEventBase() {


    // Accepted
    private val _accepted = StateFlowFactory.stateFlow(false)
    val accepted = _accepted

    // Text
    private val _text = StateFlowFactory.stateFlow("")
    val text = _text

    // Checked
    private val _checked = StateFlowFactory.stateFlow(false)
    val checked = _checked

    //Error
    private val _error = StateFlowFactory.stateFlow<String?>(null)
    val error = _error


    /**
     * Loads session data as soon as the view model is created; the handler fills the state flows
     * and loading stops when the view model is cleared.
     */
    init {
        val dataFlow = FlowAdapter(FetchSessionFlow(authRepository, null))
        val termOfUseHandler = TermsOfUseStateHandler(this@TermsOfUseViewModel, null)
        DrawableUtils.onEachValue(termOfUseHandler, dataFlow)
            .let { flow -> DrawableUtils.launchInScope(flow, BindingAdapters.viewModelScope(this)) }
    }

    /** Called on accept button click **/
    fun acceptTerms() {
        // Runs in the view model scope, so acceptance is cancelled if the screen is cleared before
        // it finishes.
        ResultUtils.launch(
            BindingAdapters.viewModelScope(this),
            null,
            null,
            AcceptTermsAction(this@TermsOfUseViewModel, null),
            3
        )
    }
}
