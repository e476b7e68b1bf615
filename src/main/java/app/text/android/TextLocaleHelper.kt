/*
 * Builds a LocaleList from textLocales.y by casting each element's a to AndroidLocale, then either
 * wraps it in a LocaleSpan or assigns it to textPaint.textLocales. An element of any other type
 * throws ClassCastException.
 */
package app.text.android

import F0.d_2
import G0.f_2
import android.os.LocaleList
import android.text.style.LocaleSpan
import androidx.compose.ui.text.intl.AndroidLocale

object TextLocaleHelper {
    fun toLocaleList(textLocales: d_2): Any {
        val locales = textLocales.y.map { (it.a as AndroidLocale).a }
        return LocaleSpan(LocaleList(*locales.toTypedArray()))
    }

    fun applyTextLocales(textPaint: f_2, textLocales: d_2) {
        val locales = textLocales.y.map { (it.a as AndroidLocale).a }
        textPaint.textLocales = LocaleList(*locales.toTypedArray())
    }
}
