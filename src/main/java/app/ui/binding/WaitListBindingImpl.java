/*
 * Binds a layout with no expressions: its views are gathered into six slots and five go to the
 * base. One dirty bit marks the first pass as pending until executeBindings clears it, leaving the
 * views unchanged.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.WaitListProgress;

public final class WaitListBindingImpl extends WaitListBinding {

    /**
     * Maps five view ids to slots 1 to 5; slot 0, the NestedScrollView, is found by its binding
     * tag and is the only view whose tag is cleared.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362118, 1);
        viewIdMap.put(2131363098, 2);
        viewIdMap.put(2131362821, 3);
        viewIdMap.put(2131363107, 4);
        viewIdMap.put(2131363405, 5);
    }

    public WaitListBindingImpl(View view) {
        this(view, mapBindings(null, view, 6, null, viewIdMap));
    }

    // the layout's views are looked up once and handed to the binding
    private WaitListBindingImpl(View view, Object[] bindings) {
        // The field rootLayout is the ConstraintLayout in slot 1, not the NestedScrollView in slot
        // 0; the texts are slots 2 and 4 and the list is slot 3.
        super(view, (ConstraintLayout) bindings[1], (RecyclerView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4], (WaitListProgress) bindings[5]);
        dirtyFlags = -1;
        ((NestedScrollView) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Any nonzero mask marks the pending pass; invalidateAll restores this same value.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        return false;
    }
}
