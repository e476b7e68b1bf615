/*
 * Applies an animated alpha to a fixed RGB color on each animation frame.
 */
package app.ui2

import android.animation.ValueAnimator
import android.graphics.Color
import android.widget.TextView

class TextColorAnimatorListener(
    private val view: TextView,
    private val color: Int,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Both modes build the same ARGB value, one by masking and one through
        // Color.red/green/blue shifts. animatedValue must be an Int, and values 0..255 fill the
        // top byte; e.g. alpha 128 with color 0xFF336699 gives 0x80336699.
        when (mode) {
            0 -> {
                val alpha = animation.animatedValue as Int
                view.setTextColor(alpha shl 24 or (color and 0xFF0000) or (color and 0xFF00) or (color and 0xFF))
            }
            else -> {
                val alpha = animation.animatedValue as Int
                view.setTextColor(
                    alpha shl 24 or (Color.red(color) shl 16) or (Color.green(color) shl 8) or Color.blue(color)
                )
            }
        }
    }
}
