/*
 * Routes one login-screen click by a type number fixed at construction. Types 0 and 4+ submit a
 * phone number or an email, 1 runs the login coroutine, and 2 and 3 open the Google or Microsoft
 * OAuth web view and hide cvLogin.
 */
package app.login.flow

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.login.databinding.LoginBinding
import com.branelor.auth.login.ui.LoginFragment
import kotlinx.coroutines.launch

class LoginButtonClickListener(
    private val fragment: LoginFragment,
    private val binding: LoginBinding,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val viewModel = fragment.viewModel
                // Passes the otpInput text as countryCode, using an empty string when the text is
                // null.
                viewModel.submitPhoneNumber(
                    countryCode = binding.otpInput.text?.toString() ?: "",
                )
            }

            // Launched in the fragment's lifecycle scope, so the coroutine is cancelled when that
            // lifecycle ends.
            1 -> fragment.lifecycleScope.launch {
                loginFlowCoroutine(fragment, binding)
            }

            // The URL is set before showOauthWebView is raised, so an observer of the flag sees
            // the new URL.
            2 -> {
                val viewModel = fragment.viewModel
                viewModel.oauthUrl.value = "https://id.auth.example/users/auth/google_oauth2_app"
                viewModel.showOauthWebView.value = true
                viewModel.authRepository.loginProvider = "google"
                binding.cvLogin.visibility = View.GONE
            }

            3 -> {
                val viewModel = fragment.viewModel
                viewModel.authRepository.loginProvider = "microsoft"
                viewModel.oauthUrl.value = "https://id.auth.example/users/auth/microsoft_graph"
                viewModel.showOauthWebView.value = true
                binding.cvLogin.visibility = View.GONE
            }

            else -> {
                val viewModel = fragment.viewModel
                viewModel.submitEmail(binding.emailInput.text.toString())
            }
        }
    }
}
