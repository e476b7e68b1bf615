/*
 * Receives the Safe Browsing start-up result as a Boolean, logs it, then passes it to the
 * fragment's configureWebView.
 */
package app.login.flow

import android.webkit.ValueCallback
import app.logging.AppLogs
import com.branelor.auth.login.ui.LoginFragment

class SafeBrowsingInitCallback(private val fragment: LoginFragment) : ValueCallback<Boolean> {

    override fun onReceiveValue(isBrowserUp: Boolean?) {
        AppLogs.log("initialize Safe Browsing!: $isBrowserUp")
        fragment.configureWebView(isBrowserUp!!)
    }
}
