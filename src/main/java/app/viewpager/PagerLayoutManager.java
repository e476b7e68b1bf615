/*
 * Snap helper for the pager that returns no snap view while the tracker reached through
 * viewPager.L.A reports dragging, and otherwise defers to the base findSnapView.
 */
package app.viewpager;

import recycler.ItemLayoutManager;
import recycler.SnapHelperBase;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerLayoutManager extends SnapHelperBase {
    public final ViewPager2 viewPager;

    public PagerLayoutManager(ViewPager2 viewPager2) {
        super(1);
        viewPager = viewPager2;
    }

    @Override
    public final View findSnapView(ItemLayoutManager layoutManager) {
        ScrollEventTracker scrollTracker;
        scrollTracker = (ScrollEventTracker) viewPager.L.A;
        if (scrollTracker.dragging) {
            // Returning null gives no snap target while a drag is in progress.
            return null;
        }
        return super.findSnapView(layoutManager);
    }
}
