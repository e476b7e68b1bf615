/*
 * Binds one EmailQuestion to the e-mail row and inflates that row. executeBindings derives an
 * input length limit and a character counter from state.maxLength, then writes the text, helper
 * text, title and error into the views. setVariable sets bit 0x1, and the constructor and
 * invalidateAll set 0x4. Either bit rebinds the state through the 0x5 mask, but only 0x4 installs
 * the listener on editText; each method here reads or writes mDirtyFlags under the binding's lock.
 */
package app.ui.binding2;

import com.branelor.app.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.database.ServiceWrapper;
import app.models.sections.EmailQuestion;
import utils.ResultUtils;

public final class TextFieldBindingImpl extends TextFieldBinding2 {

    /**
     * Maps each resource view id to its slot in the 11-slot array from mapBindings.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131362796, 6);
        viewIds.put(2131362892, 7);
        viewIds.put(2131362770, 8);
        viewIds.put(2131362283, 9);
        viewIds.put(2131363022, 10);
    }

    /**
     * The text-change listener for editText, installed through setTextWatcher on full passes; it
     * is built with this binding.
     */
    public final ServiceWrapper watcher = new ServiceWrapper(24, this);

    public TextFieldBindingImpl(View root) {
        this(root, mapBindings(null, root, 11, null, viewIds));
    }

    private TextFieldBindingImpl(View root, Object[] bindings) {
        // Slots 0 to 5 are the views whose tags are cleared below, 6 is the divider and 8 the
        // label; the order matches the TextFieldBinding2 constructor.
        super(root
              , (View) bindings[6], (TextView) bindings[3], (TextView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[8], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[5], (com.google.android.material.textfield.TextInputLayout) bindings[4]);
        this.cardLayout.setTag(null);
        this.inputLayout.setTag(null);
        this.editText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.helperView.setTag(null);
        this.errorView.setTag(null);
        setRootTag(root);
        synchronized(this) {
            // Overwrites the all-ones initializer; 0x4 lets the first pass bind the state and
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
        // Always returns false, so edits made inside state reach the views only after setVariable
        // or invalidateAll.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means bits set during a pass stay for the next pass.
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

        EmailQuestion state = this.state;

        if ((dirtyFlags & 0x5L) != 0) {

            // A null state leaves maxLength at 0, which means no limit and no counter, and leaves
            // the texts null.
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
            // is untouched.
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

            // Example: maxLength 8 turns the counter on with a maximum of 8 and sets an
            // 8-character filter; maxLength 0 turns the counter off, sets its maximum to 0 and
            // makes the filter Integer.MAX_VALUE.
            this.inputLayout.setCounterEnabled(stateMaxLengthGt0);
            this.inputLayout.setCounterMaxLength(stateMaxLength);
            // The filter goes in before the text, so incoming text longer than the limit is cut to
            // it when set.
            TextViewBindingAdapter.setMaxLength(this.editText, androidxDatabindingViewDataBindingSafeUnboxStateMaxLengthInt0MaxValue);
            TextViewBindingAdapter.setText(this.editText, stateText);
            TextViewBindingAdapter.setText(this.helperView, stateHelperText);
            // The question's title heads the row.
            TextViewBindingAdapter.setText(this.labelView, state != null ? state.title : null);

                // errorView shows the error, while helperView shows the helper text.
                ResultUtils.bindError(this.errorView, stateShowError, stateErrorMessage);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on 0x4 passes, so a setVariable (0x1) keeps the listener already
            // installed.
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
        // Only the state id is handled and other ids return false; a value that is not an
        // EmailQuestion fails the cast.
        if (BR.state == variableId) {
            this.state = (EmailQuestion) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            requestRebind();
            return true;
        }
        return false;
    }

    /** The forms V2 list's e-mail row. */
    public static TextFieldBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates form_question_email_item through inflateInternal with no binding component; the
        // result is typed as this implementation class rather than TextFieldBinding2.
        return androidx.databinding.ViewDataBinding.<TextFieldBindingImpl>inflateInternal(inflater, R.layout.form_question_email_item, root, attachToRoot, null);
    }
}
