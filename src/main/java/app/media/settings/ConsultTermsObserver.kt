/*
 * Shows the terms-of-use HTML in the fragment's web view each time the view model emits it. Jsoup
 * strips the head's style elements and two body classes, then the result is Base64-encoded and
 * loaded as UTF-8 HTML. Nothing is loaded while binding is null.
 */
package app.media.settings

import android.util.Base64
import com.branelor.media.settings.ui.ConsultTermsOfUseFragment
import kotlinx.coroutines.flow.collectLatest
import org.jsoup.Jsoup

suspend fun ConsultTermsOfUseFragment.observeConsultTerms() = with(viewModel) {
    termsOfUseUrl.collectLatest { html ->
        // Drop the document's own styling before showing it.
        Jsoup.parse(html).apply {
            head().getElementsByTag("style").remove()
            body().removeClass("c20")
            body().removeClass("c22")
        }.html().let { htmlText ->
            binding?.webView?.loadData(
                Base64.encodeToString(
                    htmlText.toByteArray(),
                    Base64.NO_PADDING
                ),
                "text/html; charset=utf-8",
                "base64"
            )
        }
    }
}
