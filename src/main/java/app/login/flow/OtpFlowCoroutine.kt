/*
 * Logs each navigating value from the view model and slides the auth code card in or out to match
 * it.
 */
package app.login.flow

import timber.log.Timber
import com.branelor.auth.login.ui.LoginFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun otpFlowCoroutine(fragment: LoginFragment, binding: app.login.databinding.LoginBinding) {
    fragment.viewModel.navigating.collectLatest { show ->
        Timber.d("Show OTP: $show")
        fragment.animateCardSlide(binding.cvAuthCode, show)
    }
}
