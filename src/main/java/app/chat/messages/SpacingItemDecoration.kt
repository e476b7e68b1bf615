/*
 * Adds the same vertical gap above and below each RecyclerView item, 6 dp converted to pixels
 * once, except that the first item gets no top gap and the last item gets no bottom gap.
 */
package app.chat.messages

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui2.dpToPx

class SpacingItemDecoration :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Set margin top and bottom for the item
        outRect.top = spacing
        outRect.bottom = spacing
        val position = parent.getChildAdapterPosition(view)
        // A single-item list gets only a zero top gap, because the first branch wins and the
        // bottom check never runs.
        if (position == 0) {
            outRect.top = 0
        } else if (parent.adapter != null && parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1) {
            outRect.bottom = 0
        }
    }

    companion object {
        val spacing = dpToPx(6)
    }
}
