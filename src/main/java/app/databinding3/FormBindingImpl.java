/*
 * Concrete form binding. mapBindings gathers the layout into sixteen slots, and the constructor
 * hands six of them to the base class. Nothing is bound from data, so the dirty flag only records
 * that the first or a forced rebind has not run yet; executeBindings just clears it.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FormBindingImpl extends FormBinding {
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        // Each entry pairs a view id with its slot in the bindings array. Slots 15, 13, 6, 2, 5
        // and 14 become the save button, name input, role group, toolbar, error text and subtitle;
        // the other slots are mapped but not kept.
        sparseIntArray.put(2131362794, 1);
        sparseIntArray.put(2131363077, 2);
        sparseIntArray.put(2131362469, 3);
        sparseIntArray.put(2131363335, 4);
        sparseIntArray.put(2131363269, 5);
        sparseIntArray.put(2131362802, 6);
        sparseIntArray.put(2131362779, 7);
        sparseIntArray.put(2131362780, 8);
        sparseIntArray.put(2131362778, 9);
        sparseIntArray.put(2131362781, 10);
        sparseIntArray.put(2131363118, 11);
        sparseIntArray.put(2131362600, 12);
        sparseIntArray.put(2131362336, 13);
        sparseIntArray.put(2131363272, 14);
        sparseIntArray.put(2131362068, 15);
    }

    public FormBindingImpl(View view) {
        this(view, mapBindings(null, view, 16, null, sViewIds));
    }

    private FormBindingImpl(View view, Object[] bindings) {
        // Slot order differs from argument order. A layout change that moves a view must update
        // both the map above and these casts, or a ClassCastException follows.
        super(view, (MaterialButton) bindings[15], (RequiredFieldTextInputEditText) bindings[13], (RadioGroup) bindings[6], (MaterialToolbar) bindings[2], (TextView) bindings[5], (MaterialTextView) bindings[14]);
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            // The pending bit here is 2, not 1, and invalidateAll uses the same value; any nonzero
            // value makes hasPendingBindings return true.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
