package events.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import com.branelor.media.events.ui.EventsViewModel;

/**
 * Binding of the events screen (layout events_fragment): the toolbar with its filter and follow
 * actions in the app bar, the event list in a refresh layout, the empty-list text and the follow
 * button. The only variable is the screen's view model.
 */
public abstract class EventsFragmentBinding extends ViewDataBinding {
    public final CoordinatorLayout clRoot;
    public final AppBarLayout abCalendarEvent;
    public final MaterialToolbar tbCalendarSettings;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView rvEventsList;
    public final MaterialTextView tvEventsEmptyResults;
    public final FloatingActionButton fabFollowSection;
    protected EventsViewModel mViewModel;

    protected EventsFragmentBinding(DataBindingComponent component, View root, int localFieldCount,
            CoordinatorLayout clRoot, AppBarLayout abCalendarEvent, MaterialToolbar tbCalendarSettings,
            SwipeRefreshLayout swipeRefresh, RecyclerView rvEventsList, MaterialTextView tvEventsEmptyResults,
            FloatingActionButton fabFollowSection) {
        super(component, root, localFieldCount);
        this.clRoot = clRoot;
        this.abCalendarEvent = abCalendarEvent;
        this.tbCalendarSettings = tbCalendarSettings;
        this.swipeRefresh = swipeRefresh;
        this.rvEventsList = rvEventsList;
        this.tvEventsEmptyResults = tvEventsEmptyResults;
        this.fabFollowSection = fabFollowSection;
    }

    public abstract void setViewModel(EventsViewModel viewModel);

    public EventsViewModel getViewModel() {
        return mViewModel;
    }
}
