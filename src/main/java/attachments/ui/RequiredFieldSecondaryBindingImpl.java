/*
 * Concrete binding for the insert-link layout, built the same way as the Drive link binding: five
 * views are found by id plus the root, and the button and text field are handed to the base.
 * Nothing is bound or observed, so executeBindings only clears the single dirty bit.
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

public final class RequiredFieldSecondaryBindingImpl extends InsertLinkBinding {
    public long dirtyFlags = -1L;
    public static final SparseIntArray viewIdIndex;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndex = sparseIntArray;
        // The indices match the constructor's casts: 1 is the header, 2 a label, 3 the
        // TextInputLayout, 4 the text field and 5 the button.
        sparseIntArray.put(2131363335, 1);
        sparseIntArray.put(2131362532, 2);
        sparseIntArray.put(2131363054, 3);
        sparseIntArray.put(2131363044, 4);
        sparseIntArray.put(2131361978, 5);
    }

    public RequiredFieldSecondaryBindingImpl(View view) {
        // There are six slots: the root at index 0 plus the five views mapped by id.
        this(view, mapBindings(null, view, 6, null, viewIdIndex));
    }

    private RequiredFieldSecondaryBindingImpl(View view, Object[] bindings) {
        // A view of a different type at the button or field id makes these casts throw
        // ClassCastException.
        super(view, (MaterialButton) bindings[5], (RequiredFieldTextInputEditText) bindings[4]);
        // These views have no fields; they are only checked for their types.
        MaterialTextView labelView = (MaterialTextView) bindings[2];
        TextInputLayout inputLayout = (TextInputLayout) bindings[3];
        MaterialTextView headerView = (MaterialTextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            // One dirty bit. executeBindings() clears it without touching any view, because nothing is bound.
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
        // Nothing is registered for observation, so field changes are always ignored.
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
        // No variables are declared, so every id returns false.
        return false;
    }
}
