package app.ui2

import android.view.View
import android.webkit.CookieManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.listeners2.ToastBuilder
import com.google.android.material.snackbar.Snackbar
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

object UiSupport {

    /** A date and time in the given pattern, in the language with this code. */
    fun formatDateTime(dateTime: ZonedDateTime, pattern: String, localeCode: String): String =
        DateTimeFormatter.ofPattern(pattern, Locale.forLanguageTag(localeCode)).format(dateTime)

    fun textDrawableBuilder(): ToastBuilder = ToastBuilder()

    /**
     * A snackbar in the given colours; the action, shown as the icon alone, is added only when a
     * listener is given. isApiReq is passed by the callers and changes nothing here.
     */
    fun makeSnackbar(
        snackbarView: View,
        snackbarMessage: String,
        snackbarActionListener: View.OnClickListener?,
        snackbarActionIconRes: Int,
        snackbarBackgroundColor: Int,
        snackbarTextColor: Int,
        isApiReq: Boolean
    ): Snackbar? {
        val snackbar = Snackbar.make(snackbarView, snackbarMessage, Snackbar.LENGTH_LONG)
            .setBackgroundTint(snackbarBackgroundColor)
            .setTextColor(snackbarTextColor)
        if (snackbarActionListener != null) {
            snackbar.setAction("", snackbarActionListener)
            snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)
                ?.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(snackbarView.context, snackbarActionIconRes), null, null, null
                )
        }
        return snackbar
    }

    /**
     * The value of the cookie [name] that the WebView holds for [url], or null when there is no
     * such cookie (or no url).
     */
    fun getCookieValue(url: String?, name: String): String? {
        if (url.isNullOrEmpty()) return null
        val cookies = CookieManager.getInstance().getCookie(url) ?: return null
        return cookies.split(";")
            .map { it.trim() }
            .firstOrNull { it.startsWith("$name=") }
            ?.substringAfter("=")
    }
}
