/*
 * Draws a span's text over a filled circle, reusing the caller's paint for both colors.
 */
package app.athletics.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt
import kotlin.math.roundToInt

class CircleBackgroundSpan : ReplacementSpan() {
    @ColorInt
    var circleColor: Int = 0

    @ColorInt
    var textColor: Int = 0
    /**
     * Circle centre x is half the rounded text width past x; y is the line's middle times 1.15,
     * e.g. top 0, bottom 40 gives 22.425, radius always 26px. Paint is left at textColor
     * afterwards.
     */
    override fun draw(
        canvas: Canvas, text: CharSequence,
        start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        paint.apply {
            color = circleColor
            canvas.drawCircle(
                paint.measureText(
                    text,
                    start,
                    end
                ).roundToInt() / 2f + x, (top - 1 + bottom) / 2f * 1.15f, 26f, paint
            )
            color = textColor
            canvas.drawText(text, start, end, x, y.toFloat(), paint)
        }
    }

    /**
     * The width covers only the text, not the circle, and fm is untouched, so line metrics stay
     * unchanged.
     */
    override fun getSize(
        paint: Paint, text: CharSequence,
        start: Int, end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        return paint.measureText(
            text,
            start,
            end
        ).roundToInt()
    }
}
