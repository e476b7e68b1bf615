/*
 * A BaseBinding with no views, variables or observables of its own. It clears its root's tag and
 * stores itself on the root so it can be found from that view. Its single dirty bit lets the first
 * pass run, and the pass only clears that bit.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ToolbarBindingImpl extends BaseBinding 
{
    public ToolbarBindingImpl(View _root) 
    {
        // Two slots are filled: the root ConstraintLayout at 0, and slot 1 from the id in
        // sViewsWithIds.
        this(_root, mapBindings(null, _root, 2, null, sViewsWithIds));
    }

    private ToolbarBindingImpl(View _root, Object[] bindings) 
    {
        // No observable slots are reserved, so no field change reaches this binding.
        super(null, _root, 0);((ConstraintLayout)bindings[0]).setTag(null);setRootTag(_root);
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                // No view is changed; the pass only clears the bit.
                this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    public long mDirtyFlags = -1L;

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362510, 1);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is rejected.
        return false;
    }
}
