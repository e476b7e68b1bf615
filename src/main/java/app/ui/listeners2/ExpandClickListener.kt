/*
 * Toggles an ExpandableTextView between collapsed and expanded on click. Kind 0 first starts a
 * delayed transition on the parent, so the layout change animates. Other kinds toggle at once.
 */
package app.ui.listeners2

import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import com.branelor.core.ui.customviews.ExpandableTextView

class ExpandClickListener(
    private val view: ExpandableTextView,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val parent = view.parent
                // A parent that is not a ViewGroup skips the transition but still toggles.
                if (parent is ViewGroup) {
                    TransitionManager.beginDelayedTransition(parent)
                }
                view.toggleExpanded()
            }
            else -> {
                view.toggleExpanded()
            }

        }
    }
}
