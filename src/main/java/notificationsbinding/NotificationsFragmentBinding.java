/*
 * Holds the notifications screen's views, which it takes from the array that mapBindings fills
 * from the inflated layout. It tracks pending rebinds in dirtyFlags, which it reads and writes
 * only under the object's lock. The constructor tags the root view and calls invalidateAll;
 * setViewModel sets its own bit and requests a rebind. executeBindings only clears the flags, so a
 * rebind writes nothing to the views.
 */
package notificationsbinding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.media.BR;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Notifications screen: the list in a refresh layout and the empty-list text. Dirty bits: 0x1 viewModel, 0x2 initial pass; the views get no bound values.
 */
public final class NotificationsFragmentBinding extends ViewDataBinding {
    public long dirtyFlags = -1L;
    public final MaterialToolbar toolbar;
    public final SwipeRefreshLayout srlNotifications;
    public final RecyclerView rvNotifications;
    public final TextView tvEmptyResults;
    public ViewModel viewModel;

    public NotificationsFragmentBinding(final View view) {
        // Five slots are mapped: slots 1 to 4 must hold the views cast below, and slot 0 is not
        // read into any field.
        this(view, mapBindings(null, view, 5, null, null));
    }

    private NotificationsFragmentBinding(final View view, final Object[] bindings) {
        super(null, view, 0);
        this.toolbar = (MaterialToolbar) bindings[1];
        this.srlNotifications = (SwipeRefreshLayout) bindings[2];
        this.rvNotifications = (RecyclerView) bindings[3];
        this.tvEmptyResults = (TextView) bindings[4];
        // Slots that are not views, such as nulls, are skipped, and each view that is found has
        // its tag cleared.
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
            // This is a plain assignment, not an OR, so a pending viewModel bit is dropped and
            // only the initial-pass bit remains; hasPendingBindings stays true until
            // executeBindings runs.
            this.dirtyFlags = 0x2L;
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
        // A non-null value that is not a ViewModel makes the cast throw, and any other id returns
        // false to tell the caller this binding has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((ViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
