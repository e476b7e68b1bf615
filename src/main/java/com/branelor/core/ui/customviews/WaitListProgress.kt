/*
 * Placeholder loading list. It inflates a layout holding a shimmer container and a RecyclerView,
 * then fills the RecyclerView with a PlaceholderAdapter whose row layout and row count come from
 * styled attributes. The shimmer animation is tied to the view's visibility. show and hide only
 * set visibility, so the overridden setVisibility is what starts and stops the shimmer.
 */
package com.branelor.core.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners2.PlaceholderAdapter
import app.ui2.StyleableIds
import com.facebook.shimmer.ShimmerFrameLayout

class WaitListProgress @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var itemCount = 5

    private var shimmerLayout: ShimmerFrameLayout? = null

    init {
        inflate(context, R.layout.waitlist_progress_layout, this)

        context
            .obtainStyledAttributes(attrs, StyleableIds.waitListProgress)
            .run {
                try {
                    shimmerLayout = findViewById(R.id.shimmer_layout)
                    // Attribute index 1 gives the number of placeholder rows, defaulting to 5.
                    // Index 0 gives the row layout, defaulting to a platform list item.
                    itemCount = getInt(1, itemCount)
                    findViewById<RecyclerView>(R.id.progress_rv)?.apply {
                        adapter = PlaceholderAdapter(getResourceId(0, android.R.layout.simple_expandable_list_item_2), itemCount)
                        // Freezes the placeholder list so it takes no layout or scroll calls while
                        // shown.
                        suppressLayout(true)
                    }
                } finally {
                    recycle()
                }
            }
    }

    override fun setVisibility(visibility: Int) {
        when (visibility) {
            // Any state other than VISIBLE, including INVISIBLE as well as GONE, stops the
            // shimmer.
            View.VISIBLE -> shimmerLayout?.startShimmer()
            else -> shimmerLayout?.stopShimmer()
        }

        super.setVisibility(visibility)
    }

    /** Shows the placeholder list, e.g. while the next page loads. */
    fun show() {
        visibility = View.VISIBLE
    }

    /** Hides the placeholder list once the content is there. */
    fun hide() {
        visibility = View.GONE
    }
}
