package com.branelor.core.ui.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import androidx.core.os.bundleOf
import app.webview.DownloadStartListener
import app.webview.UrlOverrideClient
import com.branelor.core.ui.BaseFragment
import com.branelor.core.ui.R
import corebindings.WebviewFragmentBinding

/**
 * A web page in the app: opens the "url" argument in the layout's WebView. Special addresses
 * (phone numbers, PDFs, Maps and Photos links, other apps' schemes) are handed on to other apps by
 * [UrlOverrideClient]; a download the page starts goes to the system's download manager.
 */
class WebViewFragment : BaseFragment<WebviewFragmentBinding>() {

    override fun getLayoutId(): Int = R.layout.webview_fragment

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupViews() {
        (binding.root as WebView).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = UrlOverrideClient(requireActivity())
            setDownloadListener(DownloadStartListener(0, this@WebViewFragment))
            loadUrl(requireArguments().getString(URL_KEY).orEmpty())
        }
    }

    companion object {
        const val URL_KEY = "url"
        const val TITLE_KEY = "title"

        /** The arguments that open [url] under [title]. */
        @JvmStatic
        fun createArguments(url: String, title: String): Bundle = bundleOf(URL_KEY to url, TITLE_KEY to title)

        @JvmStatic
        fun createBundle(url: String, title: String): Bundle = createArguments(url, title)

        @JvmStatic
        fun createUrlBundle(url: String, title: String): Bundle = createArguments(url, title)
    }
}
