package documents

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The preview's web client when nothing is to be watched (media plays in the video view): pages
 * the preview opens stay inside its WebView.
 */
class SimpleWebViewClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = false
}
