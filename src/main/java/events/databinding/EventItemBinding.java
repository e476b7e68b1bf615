package events.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of one event row (layout events_list_item): dates, time, title, venue and description,
 * and the add-to-calendar button. Variables: the event and the screen's view model.
 */
public abstract class EventItemBinding extends ViewDataBinding {
    public final MaterialButton bAddToCalendar;
    public final TextView tvEventDate;
    public final TextView tvEventTime;
    public final TextView tvEventTitle;
    public final TextView tvEventVenue;
    public final TextView tvEventDescription;

    protected EventItemBinding(DataBindingComponent component, View root, int localFieldCount,
            MaterialButton bAddToCalendar, TextView tvEventDate, TextView tvEventTime, TextView tvEventTitle,
            TextView tvEventVenue, TextView tvEventDescription) {
        super(component, root, localFieldCount);
        this.bAddToCalendar = bAddToCalendar;
        this.tvEventDate = tvEventDate;
        this.tvEventTime = tvEventTime;
        this.tvEventTitle = tvEventTitle;
        this.tvEventVenue = tvEventVenue;
        this.tvEventDescription = tvEventDescription;
    }

    /** The row's parts under the names a tapped row (ClickHandler 4) reads them by. */
    public TextView getTitle() {
        return tvEventTitle;
    }

    public TextView getDescription() {
        return tvEventDescription;
    }

    /** What shows only while the row is expanded: its add-to-calendar button. */
    public View getMoreTextLayout() {
        return getRoot().findViewById(com.branelor.media.R.id.moreTextLayout);
    }

    public ImageView getExpandIcon() {
        return getRoot().findViewById(com.branelor.media.R.id.expandIcon);
    }

    /** Binds a row view that was inflated from events_list_item. */
    public static EventItemBinding bind(View view) {
        return (EventItemBinding) DataBindingUtil.bind(view);
    }
}
