/*
 * Watches the social sign-in web view for a LoginViewModel. After a page finishes or an HTTP error
 * arrives, it looks up auth token cookies by the page URL through UiSupport. A non-blank token is
 * saved with its refresh token, sign-in runs and the submitting flag is cleared. Navigation to the
 * sign-in page is redirected to socialLoginUrl, and historyPending lets the next provider page
 * wipe the back history once.
 */
package app.login.flow

import app.extensions.isTrue
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.Toast
import androidx.webkit.WebViewClientCompat
import androidx.webkit.SafeBrowsingResponseCompat
import androidx.webkit.WebViewFeature
import app.ui2.UiSupport
import com.branelor.auth.login.ui.LoginViewModel

class LoginWebViewClient(val viewModel: LoginViewModel) : WebViewClientCompat() {

    /**
     * Each redirect sets this again, so history is cleared once per redirect.
     */
    var historyPending: Boolean = true
    /**
     * Must be assigned before a sign-in page redirect, or reading it throws.
     */
    lateinit var socialLoginUrl: String

    override fun onSafeBrowsingHit(
        view: WebView,
        request: WebResourceRequest,
        threatType: Int,
        callback: SafeBrowsingResponseCompat
    ) {
        // An unsafe page is left at once: the WebView goes back to safety and the user is told.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.SAFE_BROWSING_RESPONSE_BACK_TO_SAFETY)) {
            // This runs only when the feature is supported; otherwise the method does nothing.
            callback.backToSafety(true)
            Toast.makeText(view.context, 2132018140, Toast.LENGTH_LONG).show()
        }
    }

    override fun onPageFinished(view: WebView?, s: String?) {
        // Blank tokens count as absent, and a missing refresh token is saved as an empty string.
        UiSupport.getCookieValue(s, "auth._token.branelor")?.takeIf { it.isNotBlank() }?.let { token ->
            UiSupport.getCookieValue(s, "auth._refresh_token.branelor").let { refresh ->
                viewModel.authRepository.saveUserToken(token)
                viewModel.authRepository.saveRefreshToken(refresh ?: "")
                viewModel.signInWithToken("")
                viewModel.mutableSubmitting.value = false
            }
        }
        if (s?.contains("google") == true || s?.contains("microsoft") == true) {
            if (historyPending) {
                super.onPageFinished(view, s)
                // Runs only for the first provider page after a redirect, because historyPending
                // is then cleared.
                view?.clearHistory()
                historyPending = false
            }
        }
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    )
    {
        if ((request.url?.toString()?.endsWith("/favicon.ico")).isTrue()) {
            return // Ignore favicon errors.
        }

        // A mobile_error value takes precedence over token cookies and ends handling after web
        // data is cleared.
        view.url?.let { url ->
            UiSupport.getCookieValue(
                url,
                "mobile_error"
            )?.takeIf { it.isNotBlank() }?.let { mobileError ->
                viewModel.showError(mobileError, true)
                viewModel.clearWebData(view)
                viewModel.mutableSubmitting.value = false
                return
            }
        }

        // Same token handling as onPageFinished, for a failing page whose URL still carries a
        // token.
        view.url?.let { url ->
            UiSupport.getCookieValue(
                url,
                "auth._token.branelor"
            )?.takeIf { it.isNotBlank() }?.let { token ->
                UiSupport.getCookieValue(
                    view.url,
                    "auth._refresh_token.branelor"
                ).let { refresh ->
                    viewModel.authRepository.saveUserToken(token)
                    viewModel.authRepository.saveRefreshToken(refresh ?: "")
                    viewModel.signInWithToken("")
                    viewModel.mutableSubmitting.value = false
                    return
                }
            }
        }

        // Fallback when neither cookie is found.
        viewModel.showError(viewModel.getStringResource(2132017610), true)
        viewModel.mutableSubmitting.value = false
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        request.url?.toString()?.let { url ->
            return when {
                // Exact match only, so a query string or trailing slash falls through.
                url == "https://id.accounts.example/users/sign_in" -> {
                    historyPending = true
                    view.loadUrl(socialLoginUrl)
                    true
                }
                // Callback URLs are swallowed: returning true keeps the WebView from loading them.
                url.startsWith("https://id.accounts.example/auth/sso_oidc/callback") -> true
                else -> super.shouldOverrideUrlLoading(view, request)
            }
        }
        // A null URL lets the WebView load normally.
        return false
    }
}
