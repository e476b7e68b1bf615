/*
 * Web view client that acts after each finished page load.
 */
package app.webbrowser

import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebViewClient

class WebBrowserClient : AccompanistWebViewClient() {
    var reloadPending = false
    private var reloadedUrl: String? = null

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // The flag is cleared at the end of every finish, so one request causes at most one back
        // step.
        if (reloadPending && view.canGoBack()) {
            navigator.navigateBack()
        }
        // A page that finished without a title is loaded again, once
        val title = view.title
        // A second titleless finish of the same URL matches reloadedUrl, which is then cleared
        // instead of reloading.
        if (title.isNullOrEmpty() && url != reloadedUrl) {
            reloadedUrl = url
            view.reload()
        } else {
            reloadedUrl = null
        }
        reloadPending = false
    }
}
