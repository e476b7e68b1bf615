/*
 * Starts a session fetch when created and passes each emitted value to ConsultTermsStateFlow. The
 * terms address is kept in termsOfUseUrlState, which starts as an empty string.
 */
package com.branelor.media.settings.ui

import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import app.ui2.ViewModelEventBase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import settings.ConsultTermsStateFlow

class ConsultTermsOfUseViewModel(
    authRepository: AuthRepository
) : ViewModelEventBase() {

    val termsOfUseUrlState = MutableStateFlow("")
    val termsOfUseUrl: StateFlow<String> = termsOfUseUrlState

    init {

        // launchIn returns at once; the collection runs in viewModelScope and stops when the view
        // model is cleared.
        flow { auth.FetchSessionFlow(authRepository).collect(this) }.onEach(
            ConsultTermsStateFlow(this, null)
        )
            .launchIn(
                viewModelScope
            )
    }

    /** Closes the terms screen (its back press and its button). */
    fun goBack() = emitDismiss()

}
