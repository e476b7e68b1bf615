/*
 * Adapts WebView callbacks to two host fragments, chosen by kind. Kind 0 hides an
 * AttachmentViewerFragment's progress bar once a page finishes or a load error arrives. Kind 1
 * opens each link a NewsDetailsDialogFragment's WebView would follow through navigation instead.
 * Other kinds, and any callback a kind does not handle, keep the default WebViewClient behaviour.
 */
package app.attachments

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.core.ui.webview.WebViewFragment
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import androidx.navigation.fragment.NavHostFragment

/**
 * host is cast to the fragment type its kind expects, so a mismatched pair throws
 * ClassCastException on the first callback that kind handles.
 */
class AttachmentWebViewClient(
    val kind: Int,
    val host: Fragment
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        when (kind) {
            0 -> {
                super.onPageFinished(view, url)
                (host as AttachmentViewerFragment).binding.progressBar.isGone =
                    true
            }
            else -> super.onPageFinished(view, url)
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        when (kind) {
            0 -> {
                super.onReceivedError(view, request, error)
                (host as AttachmentViewerFragment).binding.progressBar.isGone = true
            }
            else -> super.onReceivedError(view, request, error)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        when (kind) {
            1 -> {
                NavHostFragment.findNavController(host as NewsDetailsDialogFragment).navigate(
                    R.id.action_page_to_dialog,
                    WebViewFragment.createUrlBundle(url, ""),
                    null,
                    null
                )
                // Returning true keeps the WebView from loading the URL itself; the navigation
                // destination receives it instead.
                return true
            }
            else -> return super.shouldOverrideUrlLoading(view, url)
        }
    }
}
