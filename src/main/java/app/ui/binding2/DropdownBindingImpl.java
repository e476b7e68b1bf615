/*
 * Binds one CheckboxQuestion to the dropdown row. setVariable stores the state and sets dirty bit
 * 0x1, while the constructor and invalidateAll set 0x2. Whenever either bit is set,
 * executeBindings writes the helper text, title and error into helperView, labelView and
 * errorView. No text-change listener is installed and no field of the state is observed, so the
 * views refresh only on a requested rebind.
 */
package app.ui.binding2;

import com.branelor.app.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.models.sections.CheckboxQuestion;
import utils.ResultUtils;

public final class DropdownBindingImpl extends DropdownBinding {

    /**
     * Maps each resource view id to its slot in the 10-slot array from mapBindings.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131362796, 4);
        viewIds.put(2131362892, 5);
        viewIds.put(2131362770, 6);
        viewIds.put(2131362588, 7);
        viewIds.put(2131362305, 8);
        viewIds.put(2131362712, 9);
    }

    public DropdownBindingImpl(View root) {
        this(root, mapBindings(null, root, 10, null, viewIds));
    }

    private DropdownBindingImpl(View root, Object[] bindings) {
        // Slot 1 is the container, 8 the dropdown input, 7 the input layout, 9 the list, 6 the
        // label, 4 the divider, 3 the helper text and 2 the error text.
        super(root
              , (LinearLayout) bindings[1], (android.widget.AutoCompleteTextView) bindings[8], (com.google.android.material.textfield.TextInputLayout) bindings[7], (androidx.recyclerview.widget.RecyclerView) bindings[9], (androidx.appcompat.widget.AppCompatTextView) bindings[6], (View) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        this.containerLayout.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.helperView.setTag(null);
        this.errorView.setTag(null);
        setRootTag(root);
        synchronized(this) {
            // Overwrites the all-ones initializer; 0x2 lies inside the 0x3 mask, so the first pass
            // binds every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so edits to the state object show up only after setVariable or
        // invalidateAll.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so a setVariable during a pass
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stateErrorMessage = null;
        java.lang.String stateHelperText = null;
        boolean stateShowError = false;

        CheckboxQuestion state = this.state;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null state leaves the texts null and showError false, which clears the row.
            if(state != null) {
                // read state.errorMessage
                stateErrorMessage = state.errorMessage;
                // read state.helperText
                stateHelperText = state.helperText;
                // read state.showError
                stateShowError = state.showError;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.helperView, stateHelperText);
            // The question's title heads the row.
            TextViewBindingAdapter.setText(this.labelView, state != null ? state.title : null);

                // Receives showError and the message together; with a null state they are false
                // and null.
                ResultUtils.bindError(this.errorView, stateShowError, stateErrorMessage);
        }
    }

    // pending rebind flags
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Example: 0x2 & 0x3 = 0x2, which is nonzero, so the next pass rebinds every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the state id is handled and other ids return false; a value that is not a
        // CheckboxQuestion throws ClassCastException at the cast.
        if (BR.state == variableId) {
            this.state = (CheckboxQuestion) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            requestRebind();
            return true;
        }
        return false;
    }
}
