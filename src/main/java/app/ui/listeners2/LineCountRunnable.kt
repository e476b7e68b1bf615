/*
 * Reports the view's line count to seeMore, then marks the view expandable when it has more lines
 * than collapsedLines. An expandable, collapsible view gets an ellipsis while collapsed, becomes
 * clickable, and gets a click listener when clickToExpand is set.
 */
package app.ui.listeners2

import com.branelor.core.ui.customviews.ExpandableTextView

class LineCountRunnable(
    private val seeMore: (Int) -> Any,
    private val view: ExpandableTextView,
    private val collapsible: Boolean,
    private val clickToExpand: Boolean
): Runnable {

    override fun run() {
        seeMore.invoke(view.lineCount)
        // Example: 5 lines with collapsedLines 3 gives true, and 3 lines gives false.
        view.expandable = view.lineCount > view.collapsedLines
        if (view.expandable && collapsible) {
            if (view.collapsed) {
                view.appendEllipsis()
            }
            if (clickToExpand) {
                view.setOnClickListener(ExpandClickListener(view, 0))
            }
            view.isClickable = true
        } else if (clickToExpand) {
            view.setOnClickListener(null)
            view.isClickable = false
        }
    }
}
