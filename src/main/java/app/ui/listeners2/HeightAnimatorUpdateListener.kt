/*
 * On each animation frame, sets the view's height from the animator's current value, which must be
 * an Int.
 */
package app.ui.listeners2

import android.animation.ValueAnimator
import com.branelor.core.ui.customviews.ExpandableTextView

class HeightAnimatorUpdateListener(
    private val view: ExpandableTextView,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        view.height = animator.animatedValue as Int
    }
}
