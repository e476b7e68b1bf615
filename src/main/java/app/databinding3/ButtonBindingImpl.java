/*
 * Concrete button binding. mapBindings places the inflated layout into four slots, and only slot 3
 * is kept, as the button. Its one dirty bit (1) only tracks whether the first rebind, or one
 * forced by invalidateAll, is still pending, so hasPendingBindings turns false once
 * executeBindings has run.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ButtonBindingImpl extends ButtonBinding {
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        // Keys are view ids and values are slots in the bindings array; slots 1 and 2 are mapped
        // but not kept.
        sparseIntArray.put(2131363335, 1);
        sparseIntArray.put(2131363271, 2);
        sparseIntArray.put(2131362058, 3);
    }

    public ButtonBindingImpl(View view) {
        this(view, mapBindings(null, view, 4, null, sViewIds));
    }

    private ButtonBindingImpl(View view, Object[] bindings) {
        super(view, (MaterialButton) bindings[3]);
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        // This only clears the pending bit; no view receives a value here.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
