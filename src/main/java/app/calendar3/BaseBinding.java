package app.calendar3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.models.profile.CalendarDay;
import app.models.profile.CalendarViewModel;

import com.branelor.calendar.R;

/**
 * One day cell of the calendar: the day, the shared view model and the colour and background ids
 * that the cell is drawn with; it observes three of the view model's values.
 */
public abstract class BaseBinding extends ViewDataBinding {
    public final TextView dayText;
    protected CalendarDay day;
    protected CalendarViewModel viewModel;
    protected Integer selectedTextColor;
    protected Integer normalTextColor;
    protected Integer selectedBackground;
    protected Integer todayBackground;

    public BaseBinding(View root, TextView dayText) {
        super(null, root, 3);
        this.dayText = dayText;
    }

    public abstract void setDay(CalendarDay day);

    public abstract void setViewModel(CalendarViewModel viewModel);

    public abstract void setSelectedTextColor();

    public abstract void setNormalTextColor();

    public abstract void setTodayBackground();

    public abstract void setSelectedBackground();

    public static BaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.calendar_day_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
