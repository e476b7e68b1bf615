/*
 * Keeps the terms screen's state in flows for accepted, text, checked, error and loading (which
 * starts true). It passes this view model to TermsOfUseStateHandler and AcceptTermsAction so they
 * can act on it. Session data is fetched once at construction, and each item goes to the handler.
 */
package com.branelor.auth.login.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import app.ui2.ViewModelEventBase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import login.AcceptTermsAction
import login.TermsOfUseStateHandler
import app.state.Preferences
import auth.AuthRepository
import auth.FetchSessionFlow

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

    // Loading
    val isLoading = MutableStateFlow(true)


    init {
        // The flow builder defers creating FetchSessionFlow until launchIn collects it in
        // viewModelScope, which cancels the fetch when the view model is cleared.
        val dataFlow = flow { FetchSessionFlow(authRepository).collect(this) }
        val termOfUseHandler = TermsOfUseStateHandler(this@TermsOfUseViewModel, authRepository)
        dataFlow.onEach { termOfUseHandler.handle(it) }
            .let { flow -> flow.launchIn(viewModelScope) }
    }

    /** Called on accept button click **/
    fun acceptTerms(pushPermissionEnabled: Boolean = false) {
        // Runs in viewModelScope, so an acceptance still under way is cancelled if the view model
        // is cleared.
        viewModelScope.launch {
            AcceptTermsAction(this@TermsOfUseViewModel, authRepository, sharedPreferences)(pushPermissionEnabled)
        }
    }

    /** Back from the terms screen: the terms count as neither read nor accepted. */
    fun reset() {
        _checked.value = false
        _accepted.value = false
    }
}
