/*
 * Adds horizontal gaps in a two-column grid, splitting each gap between neighbours. The gap is
 * 16dp when spanCount is 3, else 8dp; columns stay fixed at 2.
 */
package quarerio

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.ui2.dpToPx

class GridSpacingDecoration(private val spanCount: Int) : RecyclerView.ItemDecoration() {

    private val columns = 2

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val col = position % columns
        val rowSpacing = if (spanCount == 3) dpToPx(16) else dpToPx(8)

        // With one or three items, item 0 keeps no offsets and the others get a top gap
        if (parent.adapter?.itemCount == 1 || parent.adapter?.itemCount == 3) {
            when (position) {
                0 -> {}
                // Items 1 and 2 share one gap: item 1 takes half on its right, item 2 half on its
                // left.
                2 -> {
                    outRect.left = (position - 1) % columns * rowSpacing / columns
                    outRect.right = 0
                    outRect.top = dpToPx(8)
                }
                else -> {
                    outRect.left = 0
                    outRect.right = rowSpacing - (col * rowSpacing / columns)
                    outRect.top = dpToPx(8)
                }
            }
        } else {
            // With a gap of 8 px, column 0 gets left 0 and right 4, and column 1 gets left 4 and
            // right 0.
            outRect.left = col * rowSpacing / columns
            outRect.right = rowSpacing - (col + 1) * rowSpacing / columns
        }
    }
}
