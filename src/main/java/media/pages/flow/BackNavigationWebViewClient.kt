package media.pages.flow

import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebViewClient

class BackNavigationWebViewClient : AccompanistWebViewClient() {

    // When set, the next finished page load navigates back once
    var pendingBackNavigation = false

    /**
     * The flag is cleared after every finished load, so at most one back navigation follows each
     * request.
     */
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        if (pendingBackNavigation && view.canGoBack()) {
            navigator.navigateBack()
        }
        pendingBackNavigation = false
    }
}
