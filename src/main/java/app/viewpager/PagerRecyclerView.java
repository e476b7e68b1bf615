/*
 * RecyclerView used inside a ViewPager2. It ignores touch input while viewPager.P is false and
 * fills accessibility events from the pager's state.
 */
package app.viewpager;

import android.content.Context;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerRecyclerView extends RecyclerView {
    public final ViewPager2 viewPager;

    public PagerRecyclerView(ViewPager2 viewPager2, Context context) {
        super(context);
        viewPager = viewPager2;
    }

    @Override
    public final CharSequence getAccessibilityClassName() {
        viewPager.R.getClass();
        return super.getAccessibilityClassName();
    }

    @Override
    public final void onInitializeAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(accessibilityEvent);
        ViewPager2 viewPager2 = viewPager;
        // The from and to indexes are both B, so each event describes a single position;
        // fillEventInfo then sets the source and class name.
        accessibilityEvent.setFromIndex(viewPager2.B);
        accessibilityEvent.setToIndex(viewPager2.B);
        viewPager2.R.fillEventInfo(accessibilityEvent);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Because of short-circuiting, the RecyclerView never sees the event while P is false, and
        // the view reports it as not handled.
        if (!viewPager.P || !super.onInterceptTouchEvent(motionEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (!viewPager.P || !super.onTouchEvent(motionEvent)) {
            return false;
        }
        return true;
    }
}
