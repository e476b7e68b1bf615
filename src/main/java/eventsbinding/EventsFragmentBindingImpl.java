/*
 * Binds the events screen's layout through a mask of pending bits. The constructor maps seven
 * views, tags the root and calls invalidateAll. setViewModel, and setVariable through it, stores
 * the view model, adds bit 0x1 and requests a rebind. executeBindings only clears the mask, since
 * no view takes a bound value, and hasPendingBindings reports whether any bit is still set.
 */
package eventsbinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.media.BR;
import com.branelor.media.events.ui.EventsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import events.databinding.EventsFragmentBinding;

/**
 * Events screen: toolbar in the app bar, the event list in a refresh layout, a message for an
 * empty list and the follow button. Dirty bits: 0x1 viewModel, 0x2 initial pass; the views get no
 * bound values.
 */
public final class EventsFragmentBindingImpl extends EventsFragmentBinding {
    /**
     * Starting at -1, with every bit set, keeps the binding pending until the constructor's
     * invalidateAll narrows the mask to 0x2.
     */
    public long dirtyFlags = -1L;

    public EventsFragmentBindingImpl(final View view) {
        // mapBindings gathers the layout's seven views in the order the super constructor casts
        // them, the root coordinator at index 0 through the follow button at 6; a different count
        // or order would misassign those casts.
        this(view, mapBindings(null, view, 7, null, null));
    }

    private EventsFragmentBindingImpl(final View view, final Object[] bindings) {
        super(null, view, 0, (CoordinatorLayout) bindings[0], (AppBarLayout) bindings[1],
                (MaterialToolbar) bindings[2], (SwipeRefreshLayout) bindings[3], (RecyclerView) bindings[4],
                (MaterialTextView) bindings[5], (FloatingActionButton) bindings[6]);
        for (final Object child : bindings) {
            if (child instanceof View) {
                ((View) child).setTag(null);
            }
        }
        // The root carries this binding as its tag, which is how DataBindingUtil finds the binding
        // from the view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Clearing happens under the same monitor the setters use to OR in their bits, so no
            // bit is torn.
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
            // This assigns rather than ORs, so a pending view model bit is dropped as well;
            // executeBindings reads no bit, so nothing is lost.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered (a local field count of 0), so no field change ever
        // asks for a rebind.
        return false;
    }

    @Override
    public final void setViewModel(final EventsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Only BR.viewModel is taken, and a value of another type fails at the cast; false tells
        // the caller this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((EventsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
