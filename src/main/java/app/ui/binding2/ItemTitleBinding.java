/*
 * Binds a single selection question row through the SearchFieldBindingBase fields. setVariable
 * stores the question and marks bit 0x1, and the constructor and invalidateAll set bit 0x2.
 * executeBindings shows the label in stepTitle and passes the hint and required flag to
 * stepDescription through ResultUtils.
 */
package app.ui.binding2;

import com.branelor.app.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.models.sections.FormQuestion;
import app.models.sections.SingleSelectionQuestion;
import androidx.databinding.adapters.TextViewBindingAdapter;
import utils.ResultUtils;

public final class ItemTitleBinding extends SearchFieldBindingBase {

    /**
     * Maps view ids to array slots; 9 is the highest, so mapBindings is asked for 10.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362795, 4);
        sViewsWithIds.put(2131362892, 5);
        sViewsWithIds.put(2131362770, 6);
        sViewsWithIds.put(2131362774, 7);
        sViewsWithIds.put(2131362285, 8);
        sViewsWithIds.put(2131362796, 9);
    }

    // dirty flag
    public long mDirtyFlags = -1;

    public ItemTitleBinding(View pRoot) {
        this(pRoot, mapBindings(null, pRoot, 10, null, sViewsWithIds));
    }

    private ItemTitleBinding(View pRoot, Object[] pBindings) {
        // Slots pass by position: slot 6, an AppCompatTextView, becomes inputField, and slot 7
        // becomes the RadioGroup. Slots 5, 8 and 9 are located but not passed on.
        super(pRoot, (ConstraintLayout) pBindings[1], (AppCompatTextView) pBindings[6], (RadioGroup) pBindings[7], (View) pBindings[4], (TextView) pBindings[3], (TextView) pBindings[2]);

        this.rootLayout.setTag(null);

        ((ConstraintLayout) pBindings[0]).setTag(null);

        this.stepDescription.setTag(null);
        this.stepTitle.setTag(null);

        setRootTag(pRoot);
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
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
            // Copy and clear under the lock, so a setVariable made during the pass waits for the
            // next one.
            mDirtyFlags = 0;
        }
        FormQuestion pViewModelData = this.viewModel;
        java.lang.String pViewModelDataLabel = null;
        java.lang.String pViewModelDataHint = null;
        boolean pViewModelDataRequired = false;

        if (((pDirtyFlags & 0x3L) != 0L)) {
            // The locals are named the reverse of their contents: pViewModelDataLabel takes hint
            // and pViewModelDataHint takes label. A null question clears the title and passes
            // false with a null hint.
            if ((pViewModelData != null)) {
                pViewModelDataLabel = pViewModelData.hint;
                pViewModelDataHint = pViewModelData.label;
                pViewModelDataRequired = pViewModelData.required;
            }
        }
        if (((pDirtyFlags & 0x3L) != 0L)) {
            TextViewBindingAdapter.setText(this.stepTitle, pViewModelDataHint);
            ResultUtils.setTextAndVisibility(this.stepDescription, pViewModelDataRequired, pViewModelDataLabel);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than OR-ing, since 0x2 alone passes the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            // A non-null object that is not a SingleSelectionQuestion throws ClassCastException
            // here; other ids return false.
            this.viewModel = (SingleSelectionQuestion) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            requestRebind();
            return true;
        }
        return false;
    }
}
