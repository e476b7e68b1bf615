/*
 * Handles taps on a link span inside an expandable text view by sending the URL to a matching
 * installed app or, failing that, to an in-app web view. The branches are tested top to bottom and
 * the first match wins. Drive, Docs, Sheets and Slides URLs open in their app only when
 * isAppEnabled reports that package as enabled. Otherwise the tap falls through to navigation to
 * the web view fragment, with the URL passed under the "url" key.
 */
package app.ui.listeners2

import android.content.Intent
import android.net.Uri
import android.text.style.URLSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.ui2.isAppEnabled
import com.branelor.core.ui.customviews.ExpandableTextView

class GoogleDocsUrlSpan(
    private val expandableView: ExpandableTextView,
    url: String
) :
    URLSpan(url) {

    override fun onClick(widget: View) {
        val url = url!!
        if (url.startsWith("mailto:")) {
            // mailto links are not opened from here
        } else if (url.startsWith("https://drive.google.com")
            && expandableView.context.isAppEnabled(
                "com.google.android.apps.docs"
            )
        ) {
            // setPackage pins the VIEW intent to that single package, so the system does not offer
            // a chooser.
            expandableView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                setPackage("com.google.android.apps.docs")
            })
        } else if (url.startsWith("https://docs.google.com/document")
            && expandableView.context.isAppEnabled(
                "com.google.android.apps.docs.editors.docs"
            )
        ) {
            expandableView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                setPackage("com.google.android.apps.docs.editors.docs")
            })
        } else if (url.startsWith("https://docs.google.com/spreadsheet")
            && expandableView.context.isAppEnabled(
                "com.google.android.apps.docs.editors.sheets"
            )
        ) {
            expandableView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                setPackage("com.google.android.apps.docs.editors.sheets")
            })
        } else if (url.startsWith("https://docs.google.com/presentation")
            && expandableView.context.isAppEnabled(
                "com.google.android.apps.docs.editors.slides"
            )
        ) {
            expandableView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                setPackage("com.google.android.apps.docs.editors.slides")
            })
        } else {
            // Any other link opens in the in-app web view
            expandableView.findNavController()
                .navigate(R.id.secondary_webview_fragment, bundleOf("url" to url), null, null)
        }
    }
}
