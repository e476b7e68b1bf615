/*
 * A Drawable that fills a shape with the builder's background color and draws one centred line of
 * text on it, with an optional outline. All settings are read from ToastBuilder at construction.
 * ShapeDrawable draws the fill with its own paint, which init colours. draw() paints the fill
 * through super, then the outline, then the text. Width and height stay -1, so the text is fitted
 * to the bounds.
 */
package app.ui.listeners2

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.RoundRectShape

class ToastConfig(builder: ToastBuilder) : ShapeDrawable(builder.shape) {

    private val shape = builder.shape
    /**
     * -1 means there is no fixed size. draw() then uses the bounds, and the intrinsic getters
     * report -1, which Drawable treats as no intrinsic size.
     */
    private var height = -1
    private val width = -1

    private val cornerRadius = builder.cornerRadius
    private val text = builder.text

    private val textSize = builder.textSize
    private val textPaint = Paint().apply {
        color = builder.textColor
        isAntiAlias = true
        isFakeBoldText = false
        style = Paint.Style.FILL
        typeface = builder.typeface

        textAlign = Paint.Align.CENTER
        strokeWidth = builder.strokeWidth.toFloat()
    }

    private val strokeWidth = builder.strokeWidth
    private val strokePaint = Paint().apply {
        color = textPaint.color
        style = Paint.Style.STROKE
        strokeWidth = this@ToastConfig.strokeWidth.toFloat()
    }

    init {
        paint.color = builder.backgroundColor
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val bounds = getBounds()

        if (strokeWidth > 0) {
            val rect = RectF(getBounds())
            // Insets by half the stroke so the outline, which is centred on its path, stays inside
            // the bounds. For example, stroke 4 on bounds 0..100 puts the path at 2..98.
            rect.inset(strokeWidth / 2f, strokeWidth / 2f)

            when (shape) {
                is OvalShape -> canvas.drawOval(rect, strokePaint)
                is RoundRectShape -> canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint)
                else -> canvas.drawRect(rect, strokePaint)
            }
        }

        // draw text
        val count = canvas.save()
        // Shifts the origin to the bounds' corner so the text coordinates below are relative.
        // restoreToCount undoes the shift.
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())

        val width = if (this.width < 0) bounds.width() else this.width
        val height = if (this.height < 0) bounds.height() else this.height

        // A negative textSize means auto, which is half the smaller side. For example, bounds of
        // 120×80 give 40.
        val fontSize = if (textSize < 0) Math.min(width, height) / 2 else textSize
        textPaint.textSize = fontSize.toFloat()
        // ascent is negative, so subtracting the mean of descent and ascent from height/2 centres
        // the glyphs vertically, rather than putting the baseline at the middle.
        val textYCoordinate = (height / 2).toFloat().minus((textPaint.descent() + textPaint.ascent()) / 2)

        // CENTER alignment makes the x coordinate the horizontal middle of the text.
        canvas.drawText(text, (width / 2f), textYCoordinate, textPaint)
        canvas.restoreToCount(count)
    }

    override fun getIntrinsicHeight(): Int {
        return height
    }

    override fun getIntrinsicWidth(): Int {
        return width
    }

    override fun getOpacity(): Int {
        // Reported as translucent whatever the configured colors are.
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        // Alpha and the color filter reach only the text paint, not the fill or the outline.
        textPaint.alpha = alpha
    }

    override fun setColorFilter(cf: ColorFilter?) {
        textPaint.colorFilter = cf
    }

    companion object {
        /** The settings to draw one from (InitialsDrawable.builder(), as the Rooms menu's profile reads it). */
        @JvmStatic
        fun builder() = ToastBuilder()
    }
}
