/*
 * Binds a date-time question row. setVariable stores the question and marks bit 0x1, requestRebind
 * schedules executeBindings, and that pass copies the question's label into stepDescription and
 * its hint and required flag into stepTitle2. Dirty bits are swapped out under the object's lock,
 * so a setVariable made during a pass stays pending for the next one. The constructor and
 * invalidateAll set bit 0x4 to force a full pass.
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

import app.models.sections.DateTimeQuestion;
import app.models.sections.FormQuestion;
import androidx.databinding.adapters.TextViewBindingAdapter;
import utils.ResultUtils;

public final class DetailBinding extends DetailBindingBase {

    /**
     * Maps view ids to slots in the array that mapBindings fills. The highest slot is 10, which is
     * why the public constructor asks for 11 slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362795, 4);
        sViewsWithIds.put(2131362892, 5);
        sViewsWithIds.put(2131362770, 6);
        sViewsWithIds.put(2131363063, 7);
        sViewsWithIds.put(2131363064, 8);
        sViewsWithIds.put(2131363065, 9);
        sViewsWithIds.put(2131362280, 10);
    }

    // dirty flag
    public long mDirtyFlags = -1;

    public DetailBinding(View pRoot) {
        this(pRoot, mapBindings(null, pRoot, 11, null, sViewsWithIds));
    }

    private DetailBinding(View pRoot, Object[] pBindings) {
        // Slots are picked by index, so each index must match the base constructor's parameter
        // position. For example, slot 3 becomes stepDescription and slot 2 becomes stepTitle2.
        super(pRoot, (View) pBindings[4], (TextView) pBindings[3], (TextView) pBindings[2], (AppCompatTextView) pBindings[6], (ConstraintLayout) pBindings[1], (TextInputEditText) pBindings[9], (TextInputLayout) pBindings[8]);

        this.rootLayout.setTag(null);

        ((ConstraintLayout) pBindings[0]).setTag(null);

        this.stepDescription.setTag(null);
        this.stepTitle2.setTag(null);

        setRootTag(pRoot);
        synchronized (this) {
            // Bit 0x4 causes the first executeBindings() to pass the 0x5 mask check.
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
        // Copy and clear in one locked step; any bits set after this point belong to the next
        // pass.
        synchronized (this) {
            pDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FormQuestion pViewModelData = this.viewModel;
        java.lang.String pViewModelDataHint = null;
        java.lang.String pViewModelDataLabel = null;
        boolean pViewModelDataRequired = false;

        // The 0x5 mask passes on bit 0x1 (new question) or bit 0x4 (full pass). With a null
        // question, hint and label stay null and required stays false, so the views are cleared
        // rather than left showing the previous question.
        if (((pDirtyFlags & 0x5L) != 0L)) {
            if ((pViewModelData != null)) {
                pViewModelDataHint = pViewModelData.hint;
                pViewModelDataLabel = pViewModelData.label;
                pViewModelDataRequired = pViewModelData.required;
            }
        }
        if (((pDirtyFlags & 0x5L) != 0L)) {
            TextViewBindingAdapter.setText(this.stepDescription, pViewModelDataLabel);
            ResultUtils.setTextAndVisibility(this.stepTitle2, pViewModelDataRequired, pViewModelDataHint);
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
            // A non-null object that is not a DateTimeQuestion throws ClassCastException here.
            // Other variable ids fall through to false without touching the flags.
            this.viewModel = (DateTimeQuestion) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            requestRebind();
            return true;
        }
        return false;
    }

    public static DetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DetailBinding>inflateInternal(inflater, R.layout.form_question_time_item, root, attachToRoot, null);
    }
}
