/*
 * Finishes a text-swap animation on a TextView by putting in the new text and setting the final
 * color.
 */
package app.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.EditText
import android.widget.TextView

class AnimatedTextSwapListener(
    private val fromText: CharSequence,
    private val view: TextView,
    private val toText: CharSequence,
    private val helper: TextSwapHelper,
    private val leftPadding: Int,
    private val topPadding: Int,
    private val finalColor: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // The swap happens only if the view still shows fromText, so text changed during the
        // animation is kept; padding is reapplied only for EditText views, and the color is set in
        // every case.
        if (fromText == view.text) {
            view.text = toText
            if (view is EditText) {
                helper.applyPadding(view, leftPadding, topPadding)
            }
        }
        view.setTextColor(finalColor)
    }
}
