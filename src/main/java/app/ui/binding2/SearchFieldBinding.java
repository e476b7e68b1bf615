/*
 * Binds a single-option row that takes no variable. setVariable always returns false, so no data
 * reaches it. Each pass started by the constructor or invalidateAll writes a null title and passes
 * false and null to stepDescription through ResultUtils.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import utils.ResultUtils;

public final class SearchFieldBinding extends SingleOptionBinding {

    /**
     * Maps view ids to array slots; the highest is 10, so mapBindings is asked for 11.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362796, 4);
        sViewsWithIds.put(2131362892, 5);
        sViewsWithIds.put(2131362770, 6);
        sViewsWithIds.put(2131362588, 7);
        sViewsWithIds.put(2131362305, 8);
        sViewsWithIds.put(2131362774, 9);
        sViewsWithIds.put(2131362284, 10);
    }

    // dirty flag
    public long mDirtyFlags = -1;

    public SearchFieldBinding(View pRoot) {
        this(pRoot, mapBindings(null, pRoot, 11, null, sViewsWithIds));
    }

    private SearchFieldBinding(View pRoot, Object[] pBindings) {
        // Slots pass by position into the SingleOptionBinding constructor. Slot 8, an
        // AutoCompleteTextView, and slot 7, a TextInputLayout, are among the eight views passed;
        // slots 5 and 10 are not passed on.
        super(pRoot, (ConstraintLayout) pBindings[1], (AutoCompleteTextView) pBindings[8], (TextInputLayout) pBindings[7], (AppCompatTextView) pBindings[6], (RadioGroup) pBindings[9], (View) pBindings[4], (TextView) pBindings[3], (TextView) pBindings[2]);

        this.rootLayout.setTag(null);

        ((ConstraintLayout) pBindings[0]).setTag(null);

        this.stepDescription.setTag(null);
        this.stepTitle.setTag(null);

        setRootTag(pRoot);
        synchronized (this) {
            // Bit 0x2 forces the first executeBindings() to run the 0x3-masked block.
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
            mDirtyFlags = 0;
        }
        // The 0x3 mask passes on bit 0x1 or 0x2. Only 0x2 is ever set here, so the block runs on
        // the pass that follows each constructor or invalidateAll call.
        if (((pDirtyFlags & 0x3L) != 0L)) {
            TextViewBindingAdapter.setText(this.stepTitle, null);
            ResultUtils.setTextAndVisibility(this.stepDescription, false, null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, and no dirty bit is set.
        return false;
    }

    public static SearchFieldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates form_question_single_option_item and returns its binding in one call.
        return ViewDataBinding.<SearchFieldBinding>inflateInternal(inflater, R.layout.form_question_single_option_item, root, attachToRoot, null);
    }
}
