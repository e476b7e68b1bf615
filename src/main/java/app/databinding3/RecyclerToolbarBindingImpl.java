/*
 * Concrete binding with no variables. The constructor maps a four-slot layout of root, app bar,
 * toolbar and RecyclerView, and dirtyFlags only tracks whether the one empty pass has run.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class RecyclerToolbarBindingImpl extends RecyclerToolbarBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // All three non-root views are found by id; the app bar in slot 1 is only held in a
        // constructor local.
        viewIds.put(2131361938, 1);
        viewIds.put(2131363077, 2);
        viewIds.put(2131362836, 3);
    }

    public long dirtyFlags = -1L;

    public RecyclerToolbarBindingImpl(View root) {
        this(root, mapBindings(null, root, 4, null, viewIds));
    }

    private RecyclerToolbarBindingImpl(View root, Object[] bindings) {
        // Slot 3 goes to the base as the RecyclerView and slot 2 as the toolbar.
        super(root, (RecyclerView) bindings[3], (MaterialToolbar) bindings[2]);
        AppBarLayout appBar = (AppBarLayout) bindings[1];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // One pending bit so hasPendingBindings() reports work until the first executeBindings().
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so a pass only clears the pending bit.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false.
        return false;
    }
}
