package app.login.flow

import app.extensions.isTrue
import android.webkit.SafeBrowsingResponse
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.Toast
import androidx.webkit.WebViewClientCompat
import runtime.ChatThreadRepositoryHolder
import app.ui.UiSupport
import app.webview.boundary.BoundaryProxies
import app.webview.feature.BindingAdapters
import app.webview.support.ConverterHolder
import app.webview.support.SafeBrowsingCompat
import app.webview.support.WebViewFeatures
import com.branelor.auth.login.ui.LoginViewModel
import org.chromium.support_lib_boundary.SafeBrowsingResponseBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import java.lang.reflect.Proxy

/**
 * Receives WebView callbacks for the social login page and hands any auth cookies it finds to the
 * view model.
 */
class LoginWebViewClient(val viewModel: LoginViewModel) : WebViewClientCompat() {

    /**
     * Set to true when a new social login starts, so the provider page's history is cleared only
     * once.
     */
    var historyPending: Boolean = true
    lateinit var socialLoginUrl: String

    override fun onSafeBrowsingHit(
        view: WebView,
        request: WebResourceRequest,
        callback: ChatThreadRepositoryHolder
    ) {
        if (BindingAdapters.isFeatureEnabled("SAFE_BROWSING_RESPONSE_BACK_TO_SAFETY")) {
            if (WebViewFeatures.safeBrowsing.isSupportedByFramework()) {
                // Converts the boundary response to the framework type only the first time; later
                // calls reuse the cached object.
                if (callback.frameworkResponse == null) {
                    callback.frameworkResponse = (ConverterHolder.converter.impl as WebkitToCompatConverterBoundaryInterface)
                        .convertSafeBrowsingResponse(Proxy.getInvocationHandler(callback.boundaryResponse)) as SafeBrowsingResponse
                }
                // The second argument, true, asks for the interstitial to be reported; the user is
                // sent back to safety without a choice.
                SafeBrowsingCompat.backToSafety(callback.frameworkResponse, true)
            } else if (WebViewFeatures.safeBrowsing.isSupportedByApk()) {
                // The APK path needs the boundary interface, so the framework response is wrapped
                // once and then cached.
                if (callback.boundaryResponse == null) {
                    callback.boundaryResponse = BoundaryProxies.castTo(
                        SafeBrowsingResponseBoundaryInterface::class.java,
                        (ConverterHolder.converter.impl as WebkitToCompatConverterBoundaryInterface)
                            .convertSafeBrowsingResponse(callback.frameworkResponse)
                    ) as SafeBrowsingResponseBoundaryInterface
                }
                callback.boundaryResponse.backToSafety(true)
            } else {
                throw UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK")
            }
            // Told only when the feature flag is on, after navigation has already been taken back
            // to safety.
            Toast.makeText(view.context, 2132018140, Toast.LENGTH_LONG).show()
        }
    }

    override fun onPageFinished(view: WebView?, s: String?) {
        // Only a non-blank token signs in; a missing refresh cookie is saved as an empty string.
        UiSupport.getCookieValue(s, "auth._token.branelor")?.takeIf { it.isNotBlank() }?.let { token ->
            UiSupport.getCookieValue(s, "auth._refresh_token.branelor").let { refresh ->
                viewModel.authRepository.saveUserToken(token)
                viewModel.authRepository.saveRefreshToken(refresh ?: "")
                viewModel.signInWithToken("")
                viewModel.mutableSubmitting.value = false
            }
        }
        // Clears history only after a provider page finishes loading, so back navigation cannot
        // return to the redirect chain.
        if (s?.contains("google") == true || s?.contains("microsoft") == true) {
            if (historyPending) {
                super.onPageFinished(view, s)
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
        // A missing favicon must not show a login error.
        if ((request.url?.toString()?.endsWith("/favicon.ico")).isTrue()) {
            return // Ignore favicon errors.
        }

        // A mobile_error cookie takes priority over a token, so an error response never signs in.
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

        // An HTTP error page may still carry auth cookies; sign in if a token is present.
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

        // Reached only when no error cookie and no token was found.
        viewModel.showError(viewModel.getStringResource(2132017610), true)
        viewModel.mutableSubmitting.value = false
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        request.url?.toString()?.let { url ->
            return when {
                // The plain sign-in page is replaced by the social login URL, and history is
                // marked for clearing again.
                url == "https://id.accounts.example/users/sign_in" -> {
                    historyPending = true
                    view.loadUrl(socialLoginUrl)
                    true
                }
                // Callback loads are swallowed so the WebView does not navigate away from the
                // page.
                url.startsWith("https://id.accounts.example/auth/sso_oidc/callback") -> true
                else -> super.shouldOverrideUrlLoading(view, request)
            }
        }
        // A request with no URL is left to the WebView.
        return false
    }
}
