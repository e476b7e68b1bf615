/*
 * Binds the live feed layout's five named views and holds a view model that no view reads. The
 * constructor maps the views from the root, clears their tags and calls invalidateAll, which
 * requests a first pass. setViewModel, reached directly or through setVariable, marks its bit and
 * requests another pass. executeBindings only clears the flags, so a pass writes nothing to any
 * view.
 */
package app.profile.binding;

import android.view.View;

import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.media.BR;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Live feed screen: a toolbar in its app bar over the feed list (in a pull-to-refresh layout) and
 * the "no posts" text. Dirty bits: 0x1 viewModel, 0x2 initial pass; the
 * views get no bound values.
 */
public final class LiveFeedFragmentBinding extends ViewDataBinding {
    public long dirtyFlags = -1L;
    public final MaterialToolbar toolbar;
    public final RecyclerView liveFeedRecyclerView;
    public final AppBarLayout appBarLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView tvLiveFeedNoPosts;
    public ViewModel viewModel;

    public LiveFeedFragmentBinding(final View view) {
        // Six views are mapped: index 0 is the CoordinatorLayout root, and indexes 1 to 5 are the
        // named views.
        this(view, mapBindings(null, view, 6, null, null));
    }

    private LiveFeedFragmentBinding(final View view, final Object[] bindings) {
        super(null, view, 0);
        this.toolbar = (MaterialToolbar) bindings[1];
        this.liveFeedRecyclerView = (RecyclerView) bindings[2];
        this.appBarLayout = (AppBarLayout) bindings[3];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[4];
        this.tvLiveFeedNoPosts = (TextView) bindings[5];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        this.liveFeedRecyclerView.setTag(null);
        this.appBarLayout.setTag(null);
        this.swipeRefresh.setTag(null);
        this.tvLiveFeedNoPosts.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Neither bit feeds any view, so a pass just marks every pending binding as done.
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
            // This assigns rather than ORs, so it also drops a pending viewModel bit.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // This binding observes no fields, so every change report is ignored.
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
            // Other ids return false, which tells the caller that this layout has no such
            // variable.
            return false;
        }
        return true;
    }
}
