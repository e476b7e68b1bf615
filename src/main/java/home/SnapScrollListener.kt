package home

import W1.E0_2
import W1.Q_2
import W1.k0_2
import W1.o0_2
import androidx.recyclerview.widget.RecyclerView
import com.branelor.media.home.ui.HomeFragment
import app.home.databinding.AbstractHomeFragmentBinding

class SnapScrollListener(
    snapHelper: Q_2,
    fragment: HomeFragment?,
) : o0_2() {

    val snapHelper: E0_2 = snapHelper
    /**
     * The behavior is fixed to NOTIFY_ON_SCROLL, so the scroll-state branch in a() never fires;
     * positions are reported from b() on every scroll delta.
     */
    val behavior: SnapBehavior = SnapBehavior.NOTIFY_ON_SCROLL
    var snappedPosition: Int = RecyclerView.NO_POSITION

    val fragment: OnSnapPositionChangeListener? = fragment

    override fun a(newState: Int, recyclerView: RecyclerView) {
        if (behavior == SnapBehavior.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            reportSnappedPosition(recyclerView)
        }
    }

    override fun b(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == SnapBehavior.NOTIFY_ON_SCROLL) {
            reportSnappedPosition(recyclerView)
        }
    }

    fun reportSnappedPosition(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager

        val snappedView = layoutManager?.let { snapHelper.c(it) }
        // With no layout manager or no snapped view the position becomes NO_POSITION, which is
        // reported like any other change.
        val newSnappedPosition = snappedView?.let { k0_2.F(it) } ?: RecyclerView.NO_POSITION

        // Scrolls that stay on the same snapped item are ignored, so the tab is selected only when
        // the position changes.
        if (snappedPosition == newSnappedPosition) {
            return
        }

        fragment?.let {
            val tabLayout =

                    ((it as HomeFragment).binding as AbstractHomeFragmentBinding).tabLayout
            val tab = tabLayout.i(newSnappedPosition)
            tab?.a()
        }

        // Recorded even without a fragment, so the next call compares against this position.
        snappedPosition = newSnappedPosition
    }
}
