/*
 * Adds horizontal gaps between RecyclerView items. Each item starts with the gap on both sides,
 * and every item after the first drops its left gap, so neighbours are one gap apart rather than
 * two.
 */
package app.media.attachments

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui2.dpToPx
import app.utils.StringUtils

class SpacingItemDecoration() : RecyclerView.ItemDecoration() {

    companion object {
        /**
         * 6 dp converted to pixels once and shared by every decoration instance.
         */
        private val spacing: Int = dpToPx(6)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.left = spacing
        outRect.right = spacing

        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.left = 0
        } else {
            if (parent.adapter == null) {
                return
            }

            if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount) {
                outRect.right = 0
            }
        }
    }
}
