package app.webbrowser

import android.os.Bundle

/** Arguments of the in-app browser: the address to open and the title shown above it. */
data class WebBrowserArgs(val url: String, val title: String) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("url", url)
        putString("title", title)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle?): WebBrowserArgs =
            WebBrowserArgs(bundle?.getString("url").orEmpty(), bundle?.getString("title").orEmpty())
    }
}
