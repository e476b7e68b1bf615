/*
 * Raises a span of text by shifting its baseline by a quarter of ascent plus descent. It applies
 * the same shift when measuring and when drawing, so layout and rendering agree. For example,
 * ascent −40 and descent 10 give −30/4 = −7.5, which truncates to −7, moving the text 7 px up and
 * adding to any existing shift.
 */
package home

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class VerticalCenterSpan : MetricAffectingSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        val center = ((textPaint.ascent() + textPaint.descent()) / 4).toInt()
        textPaint.baselineShift += center
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        val center = ((textPaint.ascent() + textPaint.descent()) / 4).toInt()
        textPaint.baselineShift += center
    }
}
