package com.branelor.media.sytalix.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.forms.details2.ValidateEmailCoroutine
import app.forms.details2.VerifyEmailCoroutine
import app.ui2.ViewModelEventBase
import events.MessageSentEvent
import forms.v2.visibility.FormsV2RepositoryAdapter
import kotlinx.coroutines.launch

/**
 * E-mail check before an e-signature: sends a code to the e-mail ([sendEmailVerificationUseCase],
 * the adapter of kind 0) and checks the code typed in ([validateEmailOTPCodeUseCase], kind 1).
 * [emailValidated] carries whether the code was accepted.
 */
class ESignatureEmailValidationViewModel(
    val sendEmailVerificationUseCase: FormsV2RepositoryAdapter,
    val validateEmailOTPCodeUseCase: FormsV2RepositoryAdapter,
) : ViewModelEventBase() {

    val emailValidated = MutableLiveData<MessageSentEvent<Boolean>>()

    fun verifyEmail(email: String, formUniqueId: String) {
        viewModelScope.launch { VerifyEmailCoroutine(this@ESignatureEmailValidationViewModel, email, formUniqueId)(this) }
    }

    fun validateEmail(email: String, code: String) {
        viewModelScope.launch { ValidateEmailCoroutine(this@ESignatureEmailValidationViewModel, email, code)(this) }
    }
}
