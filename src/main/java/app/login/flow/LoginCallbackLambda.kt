/*
 * Handles one-argument UI callbacks on the login screen, picking a branch by kind and casting the
 * argument to the type that branch expects. Kind 0 takes a social login URL, kind 1 reveals the
 * login card and sets back handling, and any other kind slides the forgot-password card and shows
 * or hides progress.
 */
package app.login.flow

import android.view.View
import android.webkit.CookieManager
import com.branelor.auth.login.ui.LoginFragment

internal class LoginCallbackLambda(
    private val kind: Int,
    private val fragment: LoginFragment,
    private val binding: app.login.databinding.LoginBinding
) : Function1<Any?, Unit> {
    /**
     * Fixes kind to 1, so callbacks built this way always take the Boolean branch.
     */
    constructor(binding: app.login.databinding.LoginBinding, fragment: LoginFragment) : this(1, fragment, binding)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                @Suppress("NAME_SHADOWING") val p1 = p1 as String?
                CookieManager.getInstance().removeSessionCookies { }
                // A null URL throws here, after cookie removal has already been requested.
                fragment.webViewClientDelegate.value.socialLoginUrl = p1!!
                binding.webView.loadUrl("https://id.login.example/oauth/authorize?client_id=YOUR_CLIENT_ID&redirect_uri=https://id.login.example/auth/sso_oidc/callback&response_type=id_token&scope=openid")
                binding.webView.clearView()
            }
            1 -> {
                @Suppress("NAME_SHADOWING") val p1 = p1 as Boolean?
                binding.cvLogin.visibility = View.VISIBLE
                // A null argument throws here, after the card is already visible.
                fragment.onBackPressedCallback.isEnabled = p1!!
            }
            else -> {
                @Suppress("NAME_SHADOWING") val p1 = p1 as Boolean?
                if (p1 != null) {
                    fragment.animateCardSlide(binding.cvForgotPassword, p1)
                    binding.loginProgress.visibility = if (p1) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
