/*
 * Binding for a required-field form: a ConstraintLayout root with two text views, a linear layout,
 * two RequiredFieldTextInputEditText fields and a MaterialButton. The constructor casts each slot
 * into a local and keeps none of them, tags the root and requests one pass. With no variables or
 * expressions, every pass just zeroes dirtyFlags, and setVariable refuses all ids.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText;
import com.google.android.material.button.MaterialButton;

public final class RequiredFieldFormBinding extends ViewDataBinding {
    /**
     * The constructor replaces this with 1 before requestRebind().
     */
    public long dirtyFlags = -1L;
    public static final SparseIntArray sViewsWithIds;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Six ids fill slots 1 to 6 of the seven-slot array that the public constructor requests,
        // leaving slot 0 for the root.
        sparseIntArray.put(2131363335, 1);
        sViewsWithIds.put(2131362543, 2);
        sViewsWithIds.put(2131363225, 3);
        sViewsWithIds.put(2131363045, 4);
        sViewsWithIds.put(2131363048, 5);
        sViewsWithIds.put(2131362056, 6);
    }

    public RequiredFieldFormBinding(final View view) {
        this(view, mapBindings(null, view, 7, null, RequiredFieldFormBinding.sViewsWithIds));
    }

    private RequiredFieldFormBinding(final View view, final Object[] bindings) {
        super(null, view, 0);
        final MaterialButton materialButton = (MaterialButton)bindings[6];
        final LinearLayout linearLayout = (LinearLayout)bindings[2];
        // Slots 4 and 5 must hold RequiredFieldTextInputEditText views; any other type throws
        // ClassCastException during construction.
        final RequiredFieldTextInputEditText requiredFieldTextInputEditText = (RequiredFieldTextInputEditText)bindings[4];
        final RequiredFieldTextInputEditText requiredFieldTextInputEditText2 = (RequiredFieldTextInputEditText)bindings[5];
        final TextView textView = (TextView)bindings[3];
        final TextView textView2 = (TextView)bindings[1];
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }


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
        // Assigning 1 instead of OR-ing is enough because this class uses no other bit.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        return false;
    }
}
