/*
 * Requests an OTP for the view model's phone number and collects the result flow. Loading starts
 * before the first emission, and the error flag is cleared on every state. Error results show a
 * snackbar on the auth code card.
 */
package app.login.flow

import app.state.ApiResultError
import kotlinx.coroutines.flow.onStart
import app.ui2.showSnackbar
import com.branelor.auth.login.ui.LoginFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun loginFlowCoroutine(fragment: LoginFragment, binding: app.login.databinding.LoginBinding) {
    val viewModel = fragment.viewModel
    // An unset phone number is sent as an empty string.
    val phoneNumber = viewModel.phoneNumber.value ?: ""
    val codeRequest = viewModel.authRepository.requestOtp(phoneNumber)
    codeRequest.onStart { viewModel.startLoading() }
        .collectLatest { state ->
            viewModel.mutableShowingError.value = false
            if (state is ApiResultError<*>) {
                var message: String? = state.message
                // Blank messages become null so the string resource is used instead; a message of
                // "  " shows the fallback.
                if (message.isNullOrBlank()) {
                    message = null
                }
                val fallback = fragment.getString(2132017531)
                binding.cvAuthCode.showSnackbar(message ?: fallback, true)
            }
        }
}
