/*
 * Handles a social-area click by a fixed type: 0 clears mutableSuccess, 1 clears mutableNavigating
 * and logs out, and any other value opens the Facebook OAuth web view.
 */
package app.login.flow

import android.view.View
import com.branelor.auth.login.ui.LoginFragment

class LoginSocialClickListener(
    private val fragment: LoginFragment,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> fragment.viewModel.mutableSuccess.value = false

            1 -> {
                val viewModel = fragment.viewModel
                viewModel.mutableNavigating.value = false
                viewModel.authRepository.logout()
            }

            else -> {
                // The provider is recorded before the URL and flag are set, as in the Microsoft
                // branch of LoginButtonClickListener.
                val viewModel = fragment.viewModel
                viewModel.authRepository.loginProvider = "facebook"
                viewModel.oauthUrl.value = "https://id.auth.example/users/auth/facebook"
                viewModel.showOauthWebView.value = true
            }
        }
    }
}
