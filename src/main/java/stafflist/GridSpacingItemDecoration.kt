/*
 * Adds gutters between RecyclerView items in a fixed two-column grid, working out each item's
 * left, right and top offsets from its adapter position.
 */
package stafflist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui2.dpToPx

class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {

    private val spanCount = 2
    private val spacing = dpToPx(16)
    private val includeEdge = false

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // The column comes from the position alone, so the layout holds only while each item fills
        // one cell. For example, with spacing 40 px, column 0 gets left 0 and right 20, and column
        // 1 gets left 20 and right 0.
        val column = position % spanCount

        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
