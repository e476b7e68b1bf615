/*
 * Handles a WebView download request in one of three ways, chosen by the type code, with target
 * holding whatever object that mode needs. Type 0 treats target as a WebViewFragment, hands the
 * file to the system DownloadManager and pops the fragment off the back stack. Type 1 passes the
 * url and MIME type to an event callback. Any other value calls a callback with the url and a
 * guessed file name. target must match the type, since each branch casts it unchecked and a
 * mismatch throws ClassCastException.
 */
package app.webview

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.DownloadListener
import android.webkit.URLUtil
import androidx.navigation.fragment.NavHostFragment
import app.webbrowser.SetContentAsFile
import com.branelor.core.ui.webview.WebViewFragment

class DownloadStartListener(
    private val type: Int,
    private val target: Any,
) : DownloadListener {
    @Suppress("MagicNumber")
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long,
    ) {
        when (type) {
            0 -> {
                val fragment = target as WebViewFragment
                fragment.run {
                    with(WebViewFragment.Companion) {
                        val request =
                            DownloadManager.Request(Uri.parse(url)).apply {
                                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                // The file name is guessed from the url, Content-Disposition and
                                // MIME type, and the file is saved in the public Downloads
                                // directory. The completion notification stays visible.
                                setDestinationInExternalPublicDir(
                                    Environment.DIRECTORY_DOWNLOADS,
                                    URLUtil.guessFileName(
                                        url,
                                        contentDisposition,
                                        mimeType,
                                    ),
                                )
                            }
                        val dm =
                            requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                        dm.enqueue(request)
                        // The web view screen is left only after the download has been enqueued.
                        NavHostFragment
                            .findNavController(fragment)
                            .popBackStack()
                    }
                }
            }
            1 -> {
                val onEvent = target as (SetContentAsFile) -> Unit
                // url and mimeType must both be non-null here, because either null throws
                // NullPointerException.
                onEvent(SetContentAsFile(url!!, mimeType!!))
            }
            else -> {
                // Every code other than 0 and 1 lands here, not only 2.
                val onDownloadStarted = target as (url: String, fileName: String) -> Unit
                onDownloadStarted(
                    url!!,
                    URLUtil.guessFileName(
                        url,
                        contentDisposition,
                        mimeType,
                    ),
                )
            }
        }
    }
}
