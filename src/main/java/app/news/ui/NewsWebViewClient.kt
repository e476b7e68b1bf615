package app.news.ui

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import app.selectiondialog.MappingUtils
import com.branelor.media.news.R
import com.branelor.media.news.ui.NewsDetailsDialogFragment

/**
 * The article page's client: a tapped link opens in the web page dialog with an empty title
 * instead of replacing the article. The merged [app.attachments.AttachmentWebViewClient] holds
 * the same step as its news kind, but its other kind needs a screen that is not built yet.
 */
class NewsWebViewClient(private val host: NewsDetailsDialogFragment) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        host.findNavController().navigate(R.id.action_page_to_dialog, MappingUtils.createUrlBundle(url, ""))
        // Returning true stops this WebView from loading the URL itself.
        return true
    }
}
