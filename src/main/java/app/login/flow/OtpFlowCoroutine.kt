package app.login.flow

import app.log.Logger
import com.branelor.auth.login.ui.LoginFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun otpFlowCoroutine(fragment: LoginFragment, binding: app.login.databinding.LoginBinding) {
    // collectLatest cancels a slide still in progress when a newer value arrives.
    fragment.viewModel.navigating.collectLatest { show ->
        Logger.debug("Show OTP: $show")
        fragment.animateCardSlide(binding.cvAuthCode, show)
    }
}
