/*
 * Binds one PhoneNumberQuestion to the phone row, including a length limit. executeBindings turns
 * state.maxLength into an input filter and a counter on inputLayout, then writes the text, helper
 * text, title and error. setVariable sets bit 0x1, and the constructor and invalidateAll set 0x4.
 * Either bit rebinds the state through the 0x5 mask, but only 0x4 installs the listener on
 * editText.
 */
package app.ui.binding2;

import com.branelor.app.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.database.ServiceWrapper;
import app.models.sections.PhoneNumberQuestion;
import utils.ResultUtils;

public final class EditFieldBindingImpl extends EditFieldBinding {

    /**
     * Maps each resource view id to its slot in the 11-slot array built by mapBindings.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131362796, 6);
        viewIds.put(2131362892, 7);
        viewIds.put(2131362770, 8);
        viewIds.put(2131362282, 9);
        viewIds.put(2131362742, 10);
    }
    /**
     * The text-change listener for editText, handed to setTextWatcher on full passes; it is built
     * with this binding.
     */
    public final ServiceWrapper watcher = new ServiceWrapper(26, this);

    public EditFieldBindingImpl(View root) {
        this(root, mapBindings(null, root, 11, null, viewIds));
    }

    private EditFieldBindingImpl(View root, Object[] bindings) {
        super(root
              , (View) bindings[6], (TextView) bindings[3], (TextView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[8], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (com.google.android.material.textfield.TextInputEditText) bindings[5], (com.google.android.material.textfield.TextInputLayout) bindings[4]);
        this.cardLayout.setTag(null);
        this.editText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.inputLayout.setTag(null);
        this.helperView.setTag(null);
        this.errorView.setTag(null);
        setRootTag(root);
        synchronized(this) {
            // Overwrites the all-ones initializer; 0x4 makes the first pass bind the state and
            // install the listener.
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
        // Always returns false, so in-place edits to state reach the views only after setVariable
        // or invalidateAll.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step keeps bits set by a setVariable during the pass
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int stateMaxLength = 0;
        java.lang.String stateErrorMessage = null;
        int androidxDatabindingViewDataBindingSafeUnboxStateMaxLengthInt0MaxValue = 0;
        java.lang.String stateHelperText = null;
        java.lang.String stateText = null;
        boolean stateShowError = false;
        boolean stateMaxLengthGt0 = false;

        PhoneNumberQuestion state = this.state;

        if ((dirtyFlags & 0x5L) != 0) {

            // With a null state, maxLength stays 0, which below means no limit and no counter.
            if(state != null) {
                // read state.errorMessage
                stateErrorMessage = state.errorMessage;
                // read state.helperText
                stateHelperText = state.helperText;
                // read state.showError
                stateShowError = state.showError;
                // read state.maxLength
                stateMaxLength = state.maxLength;
                // read state.text
                stateText = state.text;
            }


            // read state.maxLength > 0
            stateMaxLengthGt0 = stateMaxLength > 0;
            // Marks which side of the maxLength test held, but only in the local copy; mDirtyFlags
            // is not changed.
            if((dirtyFlags & 0x5L) != 0) {
                if(stateMaxLengthGt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read state.maxLength > 0 ? state.maxLength : Integer.MAX_VALUE
            androidxDatabindingViewDataBindingSafeUnboxStateMaxLengthInt0MaxValue = ((stateMaxLengthGt0) ? (stateMaxLength) : (java.lang.Integer.MAX_VALUE));
        }

        if ((dirtyFlags & 0x5L) != 0) {

            // Example: maxLength 10 gives a length filter of 10, while 0 or -3 gives
            // Integer.MAX_VALUE, which means no practical limit. The filter is set before the
            // text, so incoming text longer than the limit is cut to it.
            TextViewBindingAdapter.setMaxLength(this.editText, androidxDatabindingViewDataBindingSafeUnboxStateMaxLengthInt0MaxValue);
            TextViewBindingAdapter.setText(this.editText, stateText);
            // The counter is on only for a positive limit; its maximum is set even when the
            // counter is off, and then holds the non-positive value.
            this.inputLayout.setCounterEnabled(stateMaxLengthGt0);
            this.inputLayout.setCounterMaxLength(stateMaxLength);
            TextViewBindingAdapter.setText(this.helperView, stateHelperText);
            // The question's title heads the row.
            TextViewBindingAdapter.setText(this.labelView, state != null ? state.title : null);

                // errorView shows the error, while helperView shows the helper text.
                ResultUtils.bindError(this.errorView, stateShowError, stateErrorMessage);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only when bit 0x4 is set, so setVariable (0x1) keeps the listener already in
            // place.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, watcher);
        }
    }

    // pending rebind flags
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Example: 0x4 & 0x5 is nonzero, so the pass rebinds the state as well as the
            // listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the state id is handled and other ids return false; a value that is not a
        // PhoneNumberQuestion fails the cast.
        if (BR.state == variableId) {
            this.state = (PhoneNumberQuestion) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            requestRebind();
            return true;
        }
        return false;
    }
}
