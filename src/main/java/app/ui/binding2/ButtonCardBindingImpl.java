/*
 * Binds one RequiredTextField to the card's views. The constructor locates the views with
 * mapBindings, setVariable stores the state and marks it dirty, and executeBindings copies text,
 * helper text and the error into the views. Bits in mDirtyFlags decide what a pass does: 0x1 means
 * the state changed, and 0x4 means everything, including installing the text-change listener on
 * editText. Each method here reads or writes the flags while holding the binding's lock.
 */
package app.ui.binding2;

import com.branelor.app.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.database.ServiceWrapper;
import app.models.sections.RequiredTextField;
import utils.ResultUtils;

public final class ButtonCardBindingImpl extends ButtonCardBinding {

    /**
     * Maps each resource view id to its slot in the 14-slot array that mapBindings fills.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131362796, 5);
        viewIds.put(2131362892, 6);
        viewIds.put(2131362770, 7);
        viewIds.put(2131363299, 8);
        viewIds.put(2131361920, 9);
        viewIds.put(2131362258, 10);
        viewIds.put(2131362308, 11);
        viewIds.put(2131362255, 12);
        viewIds.put(2131362281, 13);
    }
    /**
     * Passed to setTextWatcher on full passes as the listener for text changes in editText; it is
     * built with this binding.
     */
    public final ServiceWrapper watcher = new ServiceWrapper(25, this);

    public ButtonCardBindingImpl(View root) {
        this(root, mapBindings(null, root, 14, null, viewIds));
    }

    private ButtonCardBindingImpl(View root, Object[] bindings) {
        super(root
              , (com.google.android.material.button.MaterialButton) bindings[9], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (TextView) bindings[12], (com.google.android.material.textfield.TextInputLayout) bindings[10]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[7], (View) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
        // Clears the tags on the bound views once mapBindings has used them to find those views.
        this.cardLayout.setTag(null);
        this.editText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.bodyView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        synchronized(this) {
            // The all-ones field initializer has already run and is overwritten here; 0x4 lies in
            // both the 0x5 and the 0x4 masks, so the first pass does everything.
            mDirtyFlags = 0x4L;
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
        // Always returns false, so editing fields of state in place does not refresh the views
        // until setVariable or invalidateAll is called.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means bits set by setVariable during a
        // pass are kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stateErrorMessage = null;
        java.lang.String stateHelperText = null;
        boolean stateShowError = false;
        java.lang.String stateText = null;

        RequiredTextField state = this.state;

        if ((dirtyFlags & 0x5L) != 0) {

            // With a null state the locals keep their defaults: the texts are set to null and
            // showError stays false.
            if(state != null) {
                // read state.errorMessage
                stateErrorMessage = state.errorMessage;
                // read state.helperText
                stateHelperText = state.helperText;
                // read state.showError
                stateShowError = state.showError;
                // read state.text
                stateText = state.text;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.editText, stateText);
            TextViewBindingAdapter.setText(this.bodyView, stateHelperText);

                // footerView shows the error message, while bodyView above it shows the helper
                // text.
                ResultUtils.bindError(this.footerView, stateShowError, stateErrorMessage);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on full passes (0x4), so a later setVariable, which sets only 0x1, leaves
            // the installed listener in place.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, watcher);
        }
    }

    // pending rebind flags
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Example: 0x4 & 0x5 is nonzero, so the next pass rebinds the state as well as
            // reinstalling the listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the state id is handled; any other id returns false and changes nothing. A value
        // that is not a RequiredTextField throws ClassCastException, while null is stored and
        // binds as empty text.
        if (BR.state == variableId) {
            this.state = (RequiredTextField) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            requestRebind();
            return true;
        }
        return false;
    }
}
