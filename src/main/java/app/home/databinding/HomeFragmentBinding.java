/*
 * Binds the home screen's layout: it looks up 19 tagged views and passes 18 of them to the base
 * class. The only state it keeps is a dirty-flag word that records whether the view model was set
 * or a full rebind was asked for. Rebinding just clears the flags, so setting the view model
 * changes no view.
 */
package app.home.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.core.ui.customviews.PermissionEmbedded;
import com.branelor.media.BR;
import com.branelor.media.home.ui.HomeViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Home screen binding. Dirty bits: 0x1 viewModel, 0x2 initial pass; the views get no bound values.
 */
public final class HomeFragmentBinding extends AbstractHomeFragmentBinding {
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 0x2 before any
     * rebind.
     */
    public long dirtyFlags = -1L;

    public HomeFragmentBinding(final View view) {
        this(view, mapBindings(null, view, 19, null, null));
    }

    private HomeFragmentBinding(final View view, final Object[] bindings) {
        super(view, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[3],
                (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[5], (ImageView) bindings[6],
                (PermissionEmbedded) bindings[7], (PermissionEmbedded) bindings[8], (RecyclerView) bindings[9],
                (RecyclerView) bindings[10], (SwipeRefreshLayout) bindings[11], (TabLayout) bindings[12],
                (MaterialToolbar) bindings[13], (MaterialTextView) bindings[14], (MaterialTextView) bindings[15],
                (MaterialTextView) bindings[16], (MaterialTextView) bindings[17], (MaterialTextView) bindings[18]);
        // Clears the tags that mapBindings read once the views are found; entries that are not
        // Views, nulls included, are skipped.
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
        // All flag access locks on this binding, so a set from one thread and a clear from another
        // do not interleave.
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
            // Assigns rather than ORs, so a pending 0x1 is dropped; executeBindings treats both
            // bits alike anyway.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so nothing ever reports a change here.
        return false;
    }

    public final void setViewModel(final HomeViewModel viewModel) {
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
            // A value of another type under this id throws ClassCastException; any other id
            // returns false to say the variable is not this binding's.
            setViewModel((HomeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
