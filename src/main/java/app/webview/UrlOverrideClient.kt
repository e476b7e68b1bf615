/*
 * Routes WebView navigation by URL. Phone links, PDF-like links and some Google pages are handed
 * to other apps, ordinary web pages load in the WebView, and other schemes are parsed as intent
 * URIs. The branches are tested in order, so a tel: link ending in .pdf still opens the dialer.
 * Returning true tells the WebView the URL was handled, while false lets it load the page itself.
 * The Maps, Photos and resolved-intent branches also finish the activity after showing a chooser.
 */
package app.webview

import app.ui.UiSupport
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import java.net.URISyntaxException

class UrlOverrideClient(activity: FragmentActivity) : WebViewClient() {
    private val activity: Activity = activity

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        // Removes the toolbar element from Google Drive pages
        if (UiSupport.isTrue(url?.startsWith("https://drive.google.com"))) {
            // The script runs after every Drive page finishes loading. If no toolbar element
            // exists, querySelector returns null and the error is confined to the page script.
            view?.loadUrl(
                "javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()",
            )
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return when {
            url.startsWith("tel:") -> {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse(url)
                activity.startActivity(intent)
                true
            }
            // ".pdf" is matched case-insensitively, while ".co/" matches anywhere in the URL, not
            // only in the host.
            url.endsWith(".pdf", ignoreCase = true) || url.contains(".co/") -> {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                true
            }
            url.startsWith("https://") || url.startsWith("http://") -> {
                when {
                    url.startsWith("https://www.google.com/maps/") -> {
                        activity.startActivity(
                            Intent.createChooser(
                                Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                                activity.resources.getString(R.string.select_app_action),
                            ),
                        )
                        // Finishing the activity closes the web screen behind the chooser.
                        activity.finish()
                    }
                    url.startsWith("https://photos.google.com/") -> {
                        activity.startActivity(
                            Intent.createChooser(
                                Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                                activity.resources.getString(R.string.select_app_action),
                            ),
                        )
                        activity.finish()
                    }
                    else -> return false
                }
                true
            }
            else -> {
                // Non-web schemes are parsed as intent URIs; unresolvable ones fall back to a URL extra
                val intent = try {
                    Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                } catch (e: URISyntaxException) {
                    return false
                }
                // The action and category are overwritten and the component and selector cleared,
                // so the target is matched by data and the BROWSABLE category alone, not by any
                // class the URI names.
                intent.action = "android.intent.action.VIEW"
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null

                // MATCH_DEFAULT_ONLY restricts the check to activities accepting CATEGORY_DEFAULT,
                // which are the ones startActivity can launch.
                if (activity.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    activity.startActivity(
                        Intent.createChooser(
                            intent,
                            activity.getString(R.string.select_app_action),
                        ),
                    )
                    activity.finish()
                } else {
                    // The extra's key comes from a string resource. If it holds a non-empty URL,
                    // that page loads in this WebView. Otherwise nothing loads, yet true is still
                    // returned, so the WebView stays where it is.
                    val fallbackUrl = intent.getStringExtra(activity.getString(R.string.browser_fallback_url))
                    if (!fallbackUrl.isNullOrEmpty()) {
                        view.loadUrl(fallbackUrl)
                    }
                }
                true
            }
        }
    }
}
