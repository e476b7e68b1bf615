/*
 * Finishes an ExpandableTextView height animation when it ends. Kind 0 settles the collapsed state
 * by restoring the collapsedLines limit and re-adding the ellipsis. Other kinds lift the height
 * limits for the expanded state. Both then set the layout height to WRAP_CONTENT, so the view
 * measures its own height again.
 */
package app.ui.listeners2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import com.branelor.core.ui.customviews.ExpandableTextView

class ExpandAnimatorListener(
    private val view: ExpandableTextView,
    private val kind: Int
) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                view.maxLines = view.collapsedLines
                view.appendEllipsis()
                with(view.layoutParams) {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    // Reassigning the params makes the view request a new layout, which editing
                    // the field alone does not.
                    view.layoutParams = this
                }
            }
            else -> {
                view.maxHeight = Int.MAX_VALUE
                view.minHeight = 0
                with(view.layoutParams) {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    view.layoutParams = this
                }
            }

        }
    }
}
