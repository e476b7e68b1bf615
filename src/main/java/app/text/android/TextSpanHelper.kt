/*
 * Applies styling to a range of a Spannable: colour, font size, locale or any given span, each as
 * SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of start..end is not covered. Size
 * handling branches on m_2.b(sourceFontSize), compared through n_2.a with two fixed constants, and
 * resolveFontSize follows the same two branches to return a float.
 */
package app.text.android

import F0.d_2
import F0.g_2
import K0.b_2
import K0.m_2
import K0.n_2
import android.os.Build
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import androidx.compose.ui.text.intl.AndroidLocale
import c0.q_2

object TextSpanHelper {
    /** Resolves an sp or em font size to a float, or NaN for any other unit. */
    fun resolveFontSize(
        sourceFontSize: Long,
        contextFontSize: Float,
        rootDensity: b_2
    ): Float {
        val unit = m_2.b(sourceFontSize)
        return when {
            // sp
            n_2.a(unit, 4294967296L) -> {
                // Above 1.05 the result scales contextFontSize by the ratio of m_2.c of the source
                // size to m_2.c of rootDensity.M(contextFontSize). For example, 20 with ratio
                // values 16 and 8 gives 20 * 2 = 40.
                val k = rootDensity.i()
                if (k > 1.05) {
                    val density = rootDensity.M(contextFontSize)
                    contextFontSize * (m_2.c(sourceFontSize) / m_2.c(density))
                } else {
                    rootDensity.H(sourceFontSize)
                }
            }
            // em
            n_2.a(unit, 8589934592L) -> {
                // Example: a contextFontSize of 14 with m_2.c giving 1.5 yields 21.
                contextFontSize * m_2.c(sourceFontSize)
            }
            else -> {
                Float.NaN
            }
        }
    }

    fun setColorSpan(spannable: Spannable, color: Long, start: Int, end: Int) {
        // No span is added when color equals q_2.g.
        if (color != q_2.g) {
            spannable.setSpan(
                ForegroundColorSpan((androidx.compose.ui.graphics.a_2.m(color))),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun setFontSizeSpan(
        spannable: Spannable,
        sourceFontSize: Long,
        rootDensity: b_2,
        start: Int,
        end: Int
    ) {
        val unit = m_2.b(sourceFontSize)
        // A unit that matches neither constant adds no span, in the same way resolveFontSize
        // returns NaN for it.
        when {
            // sp
            n_2.a(unit, 4294967296L) -> {
                spannable.setSpan(
                    AbsoluteSizeSpan(kc.a_2.t(rootDensity.H(sourceFontSize)), false),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // em
            n_2.a(unit, 8589934592L) -> {
                spannable.setSpan(
                    RelativeSizeSpan(m_2.c(sourceFontSize)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    fun setLocaleSpan(
        spannable: Spannable,
        textLocales: d_2?,
        start: Int,
        end: Int
    ) {
        // A null textLocales adds no span.
        textLocales?.let {
            // LocaleSpan with a LocaleList needs API 24, so older versions get a LocaleSpan with
            // only a single locale, the first one.
            val span = if (Build.VERSION.SDK_INT >= 24) {
                TextLocaleHelper.toLocaleList(it)
            } else {
                // Falls back to the current locales when none are given
                val firstLocale = if (it.y.isEmpty()) g_2.a.a().y[0] else it.y[0]
                LocaleSpan((firstLocale.a as AndroidLocale).a)
            }

            spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun setSpan(
        spannable: Spannable,
        span: Any,
        start: Int,
        end: Int
    ) {
        spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
