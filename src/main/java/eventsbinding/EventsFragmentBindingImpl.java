package eventsbinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.calendar.ui.CalendarView;
import com.branelor.media.BR;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

/**
 * Events screen: toolbar and calendar in the app bar, the event list in a refresh layout, and a
 * message for an empty list. Dirty bits: 0x1 viewModel, 0x8 initial pass; the views get no bound
 * values.
 */
public final class EventsFragmentBindingImpl extends ViewDataBinding {
    public long dirtyFlags = -1L;
    public final AppBarLayout appBarLayout;
    public final CalendarView calendarView;
    public final CoordinatorLayout coordinatorLayout;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout messageLayout;
    public final MaterialToolbar toolbar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final MaterialTextView messageText;
    public ViewModel viewModel;

    public EventsFragmentBindingImpl(final View view) {
        this(view, mapBindings(null, view, 9, null, null));
    }

    private EventsFragmentBindingImpl(final View view, final Object[] bindings) {
        super(null, view, 0);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.toolbar = (MaterialToolbar) bindings[1];
        this.calendarView = (CalendarView) bindings[2];
        this.appBarLayout = (AppBarLayout) bindings[3];
        this.contentLayout = (ConstraintLayout) bindings[4];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[5];
        this.messageLayout = (ConstraintLayout) bindings[6];
        this.messageText = (MaterialTextView) bindings[7];
        this.recyclerView = (RecyclerView) bindings[8];
        for (final Object child : bindings) {
            if (child instanceof View) {
                ((View) child).setTag(null);
            }
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public final void setViewModel(final ViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
