/*
 * Binds a fourteen-view layout that has no expressions: the constructor gathers the views, hands
 * twelve of them to the base, and sets one dirty bit that marks the first pass as pending.
 * executeBindings only clears that bit, so rebinding never changes the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class FormBindingImpl extends FormBinding {

    /**
     * Maps thirteen view ids to slots 1 to 13, so slot 0 is the only view found by its binding
     * tag, and only its tag is cleared below.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131363114, 1);
        viewIdMap.put(2131362446, 2);
        viewIdMap.put(2131362121, 3);
        viewIdMap.put(2131361939, 4);
        viewIdMap.put(2131363115, 5);
        viewIdMap.put(2131362791, 6);
        viewIdMap.put(2131362669, 7);
        viewIdMap.put(2131363113, 8);
        viewIdMap.put(2131363096, 9);
        viewIdMap.put(2131363049, 10);
        viewIdMap.put(2131362328, 11);
        viewIdMap.put(2131362036, 12);
        viewIdMap.put(2131362038, 13);
    }

    public FormBindingImpl(View view) {
        this(view, mapBindings(null, view, 14, null, viewIdMap));
    }

    // the layout's views are looked up once and handed to the binding
    private FormBindingImpl(View view, Object[] bindings) {
        // Slots do not follow constructor order: for example the primary button is slot 12, the
        // input field slot 11 and the error text slot 1; slot 4 is found but not kept.
        super(view, (MaterialButton) bindings[12], (MaterialButton) bindings[13], (ConstraintLayout) bindings[3], (RequiredFieldTextInputEditText) bindings[11], (AppCompatImageView) bindings[2], (View) bindings[7], (Group) bindings[6], (TextInputLayout) bindings[10], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[5]);
        dirtyFlags = -1;
        ((CardView) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Any nonzero mask would do here, since executeBindings clears every bit;
            // hasPendingBindings stays true until then.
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
