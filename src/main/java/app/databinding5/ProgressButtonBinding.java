/*
 * Binding for a layout with a MaterialButton and a ProgressBar under a ConstraintLayout root. The
 * children are cast into locals and not kept, so the binding exposes no views of its own. It only
 * tags the root and runs a pass that clears dirtyFlags.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public final class ProgressButtonBinding extends ViewDataBinding {
    public long dirtyFlags = -1L;
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Two ids fill slots 1 and 2 of a three-slot array, and slot 0 is the root.
        sparseIntArray.put(2131362295, 1);
        sViewsWithIds.put(2131362768, 2);
    }

    public ProgressButtonBinding(final View view) {
        this(view, mapBindings(null, view, 3, null, ProgressButtonBinding.sViewsWithIds));
    }

    private ProgressButtonBinding(final View view, final Object[] bindings) {
        super(null, view, 0);
        final MaterialButton materialButton = (MaterialButton)bindings[1];
        // The casts still check each slot's type, so a layout with different view types fails here
        // with ClassCastException.
        final ProgressBar progressBar = (ProgressBar)bindings[2];
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        setRootTag(view);
        synchronized (this) {
            // Starts dirty so the first requestRebind() runs a pass, which then only clears the flag.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }


    /**
     * Nothing is bound, so a pass only clears the flag and hasPendingBindings() turns false.
     */
    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No variables exist, so every id is refused.
     */
    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        return false;
    }
}
