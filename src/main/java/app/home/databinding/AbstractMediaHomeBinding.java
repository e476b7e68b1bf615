/*
 * Base for the event row binding. It has a fixed root layout and five text views for the title,
 * start and end date, time and venue. It also has a mutable view model and a HomeEventUI item that
 * MediaHomeBindingImpl fills through setVariable.
 */
package app.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.home.ui.HomeViewModel;

import app.home.model2.HomeEventUI;

public abstract class AbstractMediaHomeBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView endDateText;
    public final TextView titleText;
    public final TextView timeText;
    public final TextView venueText;
    public final TextView startDateText;
    public final ConstraintLayout rootLayout;
    public HomeViewModel viewModel;
    public HomeEventUI item;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The parameter order differs from the field order, and all five text parameters share one
     * type, so a swapped argument would still compile.
     */
    public AbstractMediaHomeBinding(View view, ConstraintLayout rootLayout, TextView endDateText, TextView titleText,
            TextView timeText, TextView venueText, TextView startDateText) {
        super(null, view, 0);
        this.rootLayout = rootLayout;
        this.endDateText = endDateText;
        this.titleText = titleText;
        this.timeText = timeText;
        this.venueText = venueText;
        this.startDateText = startDateText;
    }

    public abstract void setViewModel(HomeViewModel viewModel);
}
