package app.login.flow

import android.webkit.ValueCallback
import timber.log.Timber
import com.branelor.auth.login.ui.LoginFragment

class SafeBrowsingInitCallback(private val fragment: LoginFragment) : ValueCallback<Boolean> {

    override fun onReceiveValue(isBrowserUp: Boolean?) {
        Timber.d("initialize Safe Browsing!: $isBrowserUp")
        // A null value throws here, because of the non-null assertion.
        fragment.configureWebView(isBrowserUp!!)
    }
}
