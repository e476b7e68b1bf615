/*
 * Runnable that applies one stored int argument to a target chosen by kind, so a single class can
 * be posted for several different callbacks. run() casts target according to kind. The caller must
 * pair kind and target correctly, or the cast throws ClassCastException.
 */
package app.viewpager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.navigation.NavigationBarItemView;

import common.PositionHandler;

import slider.SliderView;

public final class DispatchRunnable implements Runnable {
    public int kind;
    public final Object target;
    public int arg;

    /**
     * The argument order is arg, kind, target, unlike the other constructors.
     */
    public DispatchRunnable(int arg, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * kind 0 pairs the position with a pager RecyclerView.
     */
    public DispatchRunnable(int position, PagerRecyclerView recyclerView) {
        kind = 0;
        this.arg = position;
        target = recyclerView;
    }

    public DispatchRunnable(final SliderView sliderView, int index) {
        // Delegates to the single-argument form, so arg becomes -1 and index is not stored.
        this(sliderView);
    }

    public DispatchRunnable(SliderView sliderView) {
        kind = 5;
        target = sliderView;
        this.arg = -1;
    }

    // kind selects how the stored argument is applied to the target.
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((RecyclerView) target).k0(arg);
                break;
            case 1:
                ((SystemForegroundService) target).C.cancel(arg);
                break;
            case 2:
                ((PositionHandler) target).handlePosition(arg);
                break;
            case 3:
                ((MaterialCalendar) target).D0.k0(arg);
                break;
            case 4: {
                NavigationBarItemView navigationBarItemView = (NavigationBarItemView) target;
                int position = arg;
                int[] states = NavigationBarItemView.h0;
                navigationBarItemView.i(position);
                break;
            }
            // Any kind outside 0 to 4, including the 5 set for sliders, treats target as a
            // SliderView and passes arg together with the constant 4.
            default:
                ((SliderView) target).controller.update(arg, 4);
                break;
        }
    }
}
