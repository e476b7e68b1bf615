/*
 * Takes the terms HTML, strips head style elements and two body classes, and shows the result in
 * the fragment's WebView as Base64 data.
 */
package app.login.flow

import android.util.Base64
import com.branelor.auth.login.ui.TermsOfUseFragment
import java.nio.charset.Charset
import org.jsoup.Jsoup

class TermsOfUseHtmlLoader(
    private val fragment: TermsOfUseFragment,
) {
    var html: String? = null

    suspend fun load(html: String) {
        this.html = html

        val doc1 = Jsoup.parse(html)
        doc1.head().select("style").remove()
        doc1.body().removeClass("c20")
        doc1.body().removeClass("c22")
        val cleanedHtml = doc1.html()
        // The bytes are UTF-8 so they match the charset declared in the MIME type passed to
        // loadData.
        val encoded =
            Base64.encodeToString(
                cleanedHtml.toByteArray(Charset.forName("UTF-8")),
                Base64.NO_PADDING,
            )
        (fragment._binding?.fourthChild as android.webkit.WebView?)?.loadData(
            encoded,
            "text/html; charset=utf-8",
            "base64",
        )
    }
}
