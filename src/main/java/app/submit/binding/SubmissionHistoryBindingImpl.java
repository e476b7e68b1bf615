/*
 * Binds the submission history screen: the toolbar's navigation button gets a ClickDispatcher
 * built with this binding as its handler, and onClick calls the view model's emitDismiss.
 * dirtyFlags uses two bits: 1 when the viewModel variable changes and 2 for the initial or full
 * rebind. Only bit 2 installs the listener, because the handler reads viewModel at click time
 * rather than at bind time.
 */
package app.submit.binding;

import com.branelor.app.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.ClickDispatcher;

import app.ui2.ViewModelEventBase;

import callback.ClickHandler;

import com.branelor.submit.assignment.R;
import com.branelor.submit.assignment.SubmissionHistoryViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class SubmissionHistoryBindingImpl extends SubmissionHistoryBinding implements ClickHandler {
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;
    public final ClickDispatcher navigationClickListener;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // The toolbar (slot 1) has no entry here; mapBindings finds it by its binding tag, which
        // the constructor clears after mapping.
        sparseIntArray.put(R.id.app_bar, 2);
        sparseIntArray.put(R.id.content_layout, 3);
        sparseIntArray.put(R.id.item_list, 4);
    }

    public SubmissionHistoryBindingImpl(View view) {
        this(view, mapBindings(null, view, 5, null, viewsWithIds));
    }

    private SubmissionHistoryBindingImpl(View view, Object[] bindings) {
        super(view, (RecyclerView) bindings[4], (MaterialToolbar) bindings[1]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[2];
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[3];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        setRootTag(view);
        // Built once and reused on every bind.
        this.navigationClickListener = new ClickDispatcher(1, 17, this);
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        // The field is read when the click happens, so a view model set after the listener was
        // installed is still used.
        ViewModelEventBase viewModelEventBase = this.viewModel;
        if (viewModelEventBase != null) {
            viewModelEventBase.emitDismiss();
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Example: construction sets 2, so the first bind installs the listener. A later
        // setVariable sets only bit 1, and 1 & 2 is 0, so that rebind leaves the listener as it
        // is.
        if ((dirty & 2) != 0) {
            this.toolbar.setNavigationOnClickListener(this.navigationClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Bit 1 is ORed in rather than assigned, so a full rebind that is still pending (bit 2) is
        // not lost.
        if (BR.viewModel == variableId) {
            this.viewModel = (SubmissionHistoryViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            requestRebind();
            return true;
        }
        return false;
    }
}
