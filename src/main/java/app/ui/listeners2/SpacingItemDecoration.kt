/*
 * Adds vertical gaps between RecyclerView items. spacing is in dp and is converted to pixels with
 * the system display density. Every item gets the gap below it, and the first item also gets it
 * above.
 */
package app.ui.listeners2

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int): RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        when (parent.getChildAdapterPosition(view)) {
            0 -> {
                // Example: spacing 8 at density 2.75 gives 22 px.
                outRect.top = (spacing * Resources.getSystem().displayMetrics.density).toInt()
            }
        }
        outRect.bottom = (spacing * Resources.getSystem().displayMetrics.density).toInt()
    }

}
