/*
 * Concrete binding for the Google Drive link layout. mapBindings finds five views by id plus the
 * tagged root; the button and text field go to the base, and the field's TextInputLayout is stored
 * in inputLayout. Nothing is bound or observed, so the dirty bit is only set and cleared, and
 * setVariable accepts no id.
 */
package attachments.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class RequiredFieldBindingImpl extends GoogleDriveLinkBinding {
    public long dirtyFlags = -1L;
    public static final SparseIntArray viewIdIndex;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndex = sparseIntArray;
        // The indices match the constructor's casts: 1 is the header, 2 a label, 3 the
        // TextInputLayout, 4 the text field and 5 the button.
        sparseIntArray.put(2131363335, 1);
        sparseIntArray.put(2131362390, 2);
        sparseIntArray.put(2131363053, 3);
        sparseIntArray.put(2131363043, 4);
        sparseIntArray.put(2131361978, 5);
    }

    public RequiredFieldBindingImpl(View view) {
        // 6 is the length of the bindings array: the root at index 0 plus five views mapped by id.
        this(view, mapBindings(null, view, 6, null, viewIdIndex));
    }

    private RequiredFieldBindingImpl(View view, Object[] bindings) {
        // If the layout has a different view type at either of these ids, the casts throw
        // ClassCastException.
        super(view, (MaterialButton) bindings[5], (RequiredFieldTextInputEditText) bindings[4]);
        // These views have no fields; they are only checked for their types.
        MaterialTextView labelView = (MaterialTextView) bindings[2];
        TextInputLayout inputLayout = (TextInputLayout) bindings[3];
        // The field's layout alone is also handed to the base, whose Drive-link watcher clears its
        // error (ViewTextWatcher 0).
        this.inputLayout = inputLayout;
        MaterialTextView headerView = (MaterialTextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            // A single dirty bit. executeBindings() only clears it, since no views have bound values.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // This binding has no variables, so every id is rejected with false.
        return false;
    }
}
