/*
 * Pauses a WebView, though pauseTimers acts on all WebViews in the app and not only this one.
 */
package app.webbrowser

import android.webkit.WebView

class WebViewPauser : Function1<WebView, Unit> {
    override fun invoke(webView: WebView) {
        webView.onPause()
        webView.pauseTimers()
    }

    companion object {
        val PAUSE: (WebView) -> Unit = WebViewPauser()
    }
}
