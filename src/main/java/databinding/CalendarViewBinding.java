/*
 * Holds the views of the calendar layout and a view model for a generated subclass to bind. The
 * constructor only stores the views it is handed. setViewModel is left to the subclass, and
 * getViewModel only reads mViewModel, so it returns null until something stores a model there.
 * inflate is the entry point that builds the whole tree from calendar_view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.models.profile.CalendarViewModel;

import com.branelor.calendar.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The calendar: weekday labels over a pager of months, the events title and the select and today
 * buttons; it observes the events title of its view model.
 */
public abstract class CalendarViewBinding extends ViewDataBinding {
    public final MaterialButton selectButton;
    public final ConstraintLayout rootLayout;
    public final FloatingActionButton todayButton;
    /**
     * Seven weekday labels, kept as separate fields so each column's label can be written on its
     * own.
     */
    public final TextView dayLabel1;
    public final TextView dayLabel2;
    public final TextView dayLabel3;
    public final TextView dayLabel4;
    public final TextView dayLabel5;
    public final TextView dayLabel6;
    public final TextView dayLabel7;
    public final TextView eventsTitle;
    public final ViewPager2 viewPager;
    /**
     * Null until a subclass stores a model; getViewModel returns it unchanged.
     */
    protected CalendarViewModel mViewModel;

    public CalendarViewBinding(View root, MaterialButton selectButton, ConstraintLayout rootLayout, FloatingActionButton todayButton, TextView dayLabel1, TextView dayLabel2, TextView dayLabel3, TextView dayLabel4, TextView dayLabel5, TextView dayLabel6, TextView dayLabel7, TextView eventsTitle, ViewPager2 viewPager) {
        // No custom binding component is passed, and the 1 tells ViewDataBinding to reserve one
        // slot for an observed field, so a subclass can register one observable and rebind when it
        // changes.
        super(null, root, 1);
        this.selectButton = selectButton;
        this.rootLayout = rootLayout;
        this.todayButton = todayButton;
        this.dayLabel1 = dayLabel1;
        this.dayLabel2 = dayLabel2;
        this.dayLabel3 = dayLabel3;
        this.dayLabel4 = dayLabel4;
        this.dayLabel5 = dayLabel5;
        this.dayLabel6 = dayLabel6;
        this.dayLabel7 = dayLabel7;
        this.eventsTitle = eventsTitle;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(CalendarViewModel viewModel);

    public CalendarViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates calendar_view through the base class with the app-wide default component.
     * attachToParent decides whether the root is added to parent, and the object returned is the
     * binding class the data binding library maps to that layout.
     */
    public static CalendarViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.calendar_view, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
