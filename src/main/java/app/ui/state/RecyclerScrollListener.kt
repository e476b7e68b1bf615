/*
 * Scroll listener with two modes. Mode 0 recomputes a FastScroller's scrollbar visibility and
 * thumb geometry from the list's scroll range and offset after each scroll. Any other mode reports
 * a StreamsFragment's list position to its view model.
 */
package app.ui.state

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branelor.rooms.streams.ui.StreamsFragment

class RecyclerScrollListener(
    private val mode: Int,
    private val target: Any

) : RecyclerView.OnScrollListener() {
    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        when (mode) {
            0 -> {
                val fastScroller = target as FastScroller
                val horizontalOffset = recyclerView.computeHorizontalScrollOffset()
                val verticalOffset = recyclerView.computeVerticalScrollOffset()
                val verticalRange = fastScroller.recyclerView.computeVerticalScrollRange()
                val verticalLength = fastScroller.verticalViewLength
                val minimumRange = fastScroller.scrollbarMinimumRange
                // A bar shows only when the content is longer than the view and the view is at
                // least scrollbarMinimumRange long; a range equal to the view length hides it.
                fastScroller.verticalVisible = verticalRange - verticalLength > 0 && verticalLength >= minimumRange
                val horizontalRange = fastScroller.recyclerView.computeHorizontalScrollRange()
                val horizontalLength = fastScroller.horizontalViewLength
                val horizontalVisible = horizontalRange - horizontalLength > 0 && horizontalLength >= minimumRange
                fastScroller.horizontalVisible = horizontalVisible
                val verticalVisible: Boolean = fastScroller.verticalVisible
                if (verticalVisible || horizontalVisible) {
                    if (verticalVisible) {
                        // Position is the thumb centre and length is the visible share of the
                        // view, capped at the view length. For a length of 1000, a range of 4000
                        // and an offset of 1000, the centre is (500 + 1000) * 1000 / 4000 = 375
                        // and the length is 1000 * 1000 / 4000 = 250.
                        fastScroller.verticalThumbPosition =
                            ((verticalLength / 2f + verticalOffset) * verticalLength / verticalRange).toInt()
                        fastScroller.verticalThumbLength =
                            Math.min(verticalLength, verticalLength * verticalLength / verticalRange)
                    }
                    if (fastScroller.horizontalVisible) {
                        fastScroller.horizontalThumbPosition =
                            ((horizontalLength / 2f + horizontalOffset) * horizontalLength / horizontalRange).toInt()
                        fastScroller.horizontalThumbLength =
                            Math.min(horizontalLength, horizontalLength * horizontalLength / horizontalRange)
                    }
                    val state = fastScroller.state
                    // Only states 0 and 1 move to 1, so any other state is left as it is.
                    if (state == 0 || state == 1) {
                        fastScroller.setState(1)
                    }
                } else if (fastScroller.state != 0) {
                    fastScroller.setState(0)
                }
            }
            else -> {
                val fragment = target as StreamsFragment
                val layoutManager =
                    fragment.binding.recyclerView.layoutManager as LinearLayoutManager
                fragment.streamsViewModel.tabPosition.postValue(
                    layoutManager.N0()
                )
                val M0: Int = layoutManager.M0()
                // RecyclerView also calls onScrolled with zero deltas after a layout pass, so the
                // listener is registered only on a real scroll.
                if (dx != 0 || dy != 0) {
                    val item =
                        fragment.adapter.r(M0) as StreamUiModel
                    fragment.streamsViewModel.registerListener(
                        M0,
                        item
                    )
                }
            }
        }
    }
}
