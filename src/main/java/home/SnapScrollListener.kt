/*
 * Listens to RecyclerView scrolling, asks the snap helper which item view is snapped, and selects
 * the matching tab in the home fragment's tab layout. The last reported position is kept so the
 * tab is only touched when the snapped position changes.
 */
package home

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.branelor.media.home.ui.HomeFragment
import app.home.databinding.AbstractHomeFragmentBinding

class SnapScrollListener(
    snapHelper: PagerSnapHelper,
    fragment: HomeFragment?,
) : RecyclerView.OnScrollListener() {

    val snapHelper: SnapHelper = snapHelper
    /**
     * The behavior is fixed to NOTIFY_ON_SCROLL, so the scroll-state branch in onScrollStateChanged
     * never fires; positions are reported from onScrolled on every scroll delta.
     */
    val behavior: SnapBehavior = SnapBehavior.NOTIFY_ON_SCROLL
    /**
     * Starts at NO_POSITION, so the first snapped item found triggers a tab selection.
     */
    var snappedPosition: Int = RecyclerView.NO_POSITION

    val fragment: HomeFragment? = fragment

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (behavior == SnapBehavior.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            reportSnappedPosition(recyclerView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == SnapBehavior.NOTIFY_ON_SCROLL) {
            reportSnappedPosition(recyclerView)
        }
    }

    fun reportSnappedPosition(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager

        val snappedView = layoutManager?.let { snapHelper.findSnapView(it) }
        // With no layout manager or no snapped view the position becomes NO_POSITION, which is
        // then compared and stored like any other value.
        val newSnappedPosition = snappedView?.let { layoutManager.getPosition(it) } ?: RecyclerView.NO_POSITION

        if (snappedPosition == newSnappedPosition) {
            return
        }

        fragment?.let {
            val tabLayout =

                    ((it as HomeFragment).binding as AbstractHomeFragmentBinding).tabLayout
            // A null tab, as for a position with no tab, is skipped, yet snappedPosition is still
            // updated below.
            val tab = tabLayout.getTabAt(newSnappedPosition)
            tab?.select()
        }

        snappedPosition = newSnappedPosition
    }
}
