/*
 * Binds one RequiredListField to the upload card. setVariable stores the state and sets bit 0x1,
 * while the constructor and invalidateAll set 0x4. When either bit falls in the 0x5 mask,
 * executeBindings writes the helper text to subtitleView, the title to labelView and the error to
 * footerView. The button, the list and titleView are only located, not filled, and nothing
 * observes the state's fields.
 */
package app.ui.binding2;

import com.branelor.app.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.models.sections.RequiredListField;
import utils.ResultUtils;

public final class RecyclerCardBindingImpl extends RecyclerCardBinding {

    /**
     * Maps each resource view id to its slot in the 11-slot array from mapBindings.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131362796, 4);
        viewIds.put(2131362892, 5);
        viewIds.put(2131362770, 6);
        viewIds.put(2131362836, 7);
        viewIds.put(2131361952, 8);
        viewIds.put(2131362283, 9);
        viewIds.put(2131361961, 10);
    }

    public RecyclerCardBindingImpl(View root) {
        this(root, mapBindings(null, root, 11, null, viewIds));
    }

    private RecyclerCardBindingImpl(View root, Object[] bindings) {
        // Slot 8 is the button, 10 titleView, 7 the list, 6 labelView and 4 the divider; slots 0
        // to 3 are the views whose tags are cleared below.
        super(root
              , (com.google.android.material.button.MaterialButton) bindings[8], (TextView) bindings[10], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[6], (View) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[7], (TextView) bindings[3], (TextView) bindings[2]);
        this.cardLayout.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        synchronized(this) {
            // Overwrites the all-ones initializer; 0x4 falls within the 0x5 mask, so the first
            // pass binds everything.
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
        // Always returns false, so edits made inside state show up only after setVariable or
        // invalidateAll.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means bits set during a pass survive for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stateErrorMessage = null;
        java.lang.String stateHelperText = null;
        boolean stateShowError = false;


        RequiredListField state = this.state;

        if ((dirtyFlags & 0x5L) != 0) {

            // A null state leaves the texts null and showError false.
            if(state != null) {
                // read state.errorMessage
                stateErrorMessage = state.errorMessage;
                // read state.helperText
                stateHelperText = state.helperText;
                // read state.showError
                stateShowError = state.showError;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, stateHelperText);
            // The question's title heads the row.
            TextViewBindingAdapter.setText(this.labelView, state != null ? state.title : null);

                // Receives the flag and the message together; footerView is the card's error view.
                ResultUtils.bindError(this.footerView, stateShowError, stateErrorMessage);
        }
    }

    // pending rebind flags
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Example: 0x4 & 0x5 = 0x4, which is nonzero, so a full rebind follows; this class
            // installs no listener, so 0x4 and 0x1 lead to the same pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the state id is handled and other ids return false; a value that is not a
        // RequiredListField fails the cast.
        if (BR.state == variableId) {
            this.state = (RequiredListField) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            requestRebind();
            return true;
        }
        return false;
    }
}
