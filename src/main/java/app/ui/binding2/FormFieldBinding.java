/*
 * Binds a text question row to a TextQuestion and keeps its answer field observed. setVariable
 * stores the question and marks bit 0x1; executeBindings then fills the answer text, label, hint
 * and required marker, and sets the length limit and counter. mListener is attached as the text
 * watcher only on passes carrying bit 0x4, which the constructor and invalidateAll set.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.branelor.app.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.database.ServiceWrapper;
import app.models.sections.TextQuestion;
import androidx.databinding.adapters.TextViewBindingAdapter;
import utils.ResultUtils;

public final class FormFieldBinding extends FormFieldBindingBase {

    /**
     * Maps view ids to array slots; the highest is 9, so mapBindings is asked for 10.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362795, 6);
        sViewsWithIds.put(2131362892, 7);
        sViewsWithIds.put(2131362770, 8);
        sViewsWithIds.put(2131362281, 9);
    }

    public final ServiceWrapper mListener;

    public long mDirtyFlags = -1;

    public FormFieldBinding(View pRoot) {
        this(pRoot, mapBindings(null, pRoot, 10, null, sViewsWithIds));
    }

    private FormFieldBinding(View pRoot, Object[] pBindings) {
        // Slots pass by position: slot 5 becomes inputField, slot 4 inputTl, slot 2
        // stepDescription and slot 3 stepLabel. Slots 7 and 9 are located but not passed on.
        super(pRoot, (ConstraintLayout) pBindings[1], (TextInputLayout) pBindings[4], (TextInputEditText) pBindings[5], (AppCompatTextView) pBindings[8], (View) pBindings[6], (TextView) pBindings[3], (TextView) pBindings[2]);

        // Built once per binding, with this binding passed in, so every 0x4 pass attaches the same
        // listener instance.
        this.mListener = new ServiceWrapper(27, this);

        this.rootLayout.setTag(null);
        this.inputField.setTag(null);
        this.inputTl.setTag(null);

        ((ConstraintLayout) pBindings[0]).setTag(null);

        this.stepDescription.setTag(null);
        this.stepLabel.setTag(null);

        setRootTag(pRoot);
        synchronized (this) {
            // Bit 0x4 is the one-time listener bit; executeBindings() tests it with 0x5 and 0x4, so the first
            // pass binds both data and listener.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object _incomingObject, int fieldId) {
        return false;
    }

    public final void executeBindings() {
        long pDirtyFlags;
        synchronized (this) {
            pDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextQuestion pViewModelData = this.viewModel;
        java.lang.String pViewModelDataText = null;
        java.lang.String pViewModelDataLabel = null;
        boolean pViewModelDataRequired = false;
        int pViewModelDataMaxLength = 0;
        boolean pViewModelDataMaxLengthGt0 = false;
        java.lang.String pViewModelDataHint = null;
        int pViewModelDataMaxLengthMax = Integer.MAX_VALUE;

        if (((pDirtyFlags & 0x5L) != 0L)) {
            // The locals are named the reverse of their contents here: pViewModelDataLabel holds
            // hint and pViewModelDataHint holds label. A null question leaves max length at 0, so
            // the field ends up unlimited and all texts are cleared.
            if ((pViewModelData != null)) {
                pViewModelDataText = pViewModelData.text;
                pViewModelDataLabel = pViewModelData.hint;
                pViewModelDataRequired = pViewModelData.required;
                pViewModelDataMaxLength = pViewModelData.maxLength;
                pViewModelDataHint = pViewModelData.label;
            }
            pViewModelDataMaxLengthGt0 = (pViewModelDataMaxLength > 0);
            if (((pDirtyFlags & 0x5L) != 0L)) {
                if (pViewModelDataMaxLengthGt0) {
                    pDirtyFlags |= 0x10L;
                } else {
                    pDirtyFlags |= 0x8L;
                }
            }
        }
        // For example, maxLength 200 gives counter on, counter max 200 and an input limit of 200.
        // maxLength 0 or -5 gives counter off, counter max 0 or -5, and a limit of
        // Integer.MAX_VALUE.
        if (((pDirtyFlags & 0x5L) != 0L)) {
            // without a positive max length the input stays unlimited
            if (pViewModelDataMaxLengthGt0) {
                pViewModelDataMaxLengthMax = pViewModelDataMaxLength;
            } else {
                pViewModelDataMaxLengthMax = Integer.MAX_VALUE;
            }
        }
        if (((pDirtyFlags & 0x5L) != 0L)) {
            this.inputTl.setCounterEnabled(pViewModelDataMaxLengthGt0);
            this.inputTl.setCounterMaxLength(pViewModelDataMaxLength);
            // The limit is set before the text. Because TextView applies its input filters in
            // setText, a stored answer longer than the new limit is cut to it.
            TextViewBindingAdapter.setMaxLength(this.inputField, pViewModelDataMaxLengthMax);
            TextViewBindingAdapter.setText(this.inputField, pViewModelDataText);
            TextViewBindingAdapter.setText(this.stepLabel, pViewModelDataHint);
            ResultUtils.setTextAndVisibility(this.stepDescription, pViewModelDataRequired, pViewModelDataLabel);
        }
        if (((pDirtyFlags & 0x4L) != 0L)) {
            // mListener goes in the last slot, the inverse-binding listener, so it is told of each
            // text change. A new question set through setVariable does not re-attach it.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, mListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            // A non-null object that is not a TextQuestion throws ClassCastException; other ids
            // return false with the flags untouched.
            this.viewModel = (TextQuestion) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            requestRebind();
            return true;
        }
        return false;
    }

    public static FormFieldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FormFieldBinding>inflateInternal(inflater, R.layout.form_question_text_item, root, attachToRoot, null);
    }
}
