/*
 * Binds a FormV2DetailsViewModel onto the form details screen. setVariable stores it and marks bit
 * 0x2, while the constructor and invalidateAll set bit 0x4. executeBindings shows the form's name
 * in formTitle whenever 0x2 or 0x4 is set, and clears formDescription when 0x1 or 0x4 is set.
 * Since nothing here sets 0x1, that clearing happens only on constructor and invalidateAll passes.
 */
package app.ui.binding2;

import com.branelor.app.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.ExpandableTextView;
import com.branelor.core.ui.customviews.WaitProgress;
import com.branelor.media.sytalix.details.FormV2DetailsViewModel;
import com.branelor.media.sytalix.details.models.FormV2UI;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class FormDetailsBinding extends FormDetailsBindingBase {

    /**
     * Maps view ids to array slots; slot 16 is the highest, so mapBindings is asked for 17.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361938, 3);
        sViewsWithIds.put(2131362004, 6);
        sViewsWithIds.put(2131362028, 8);
        sViewsWithIds.put(2131362030, 4);
        sViewsWithIds.put(2131362031, 5);
        sViewsWithIds.put(2131362032, 7);
        sViewsWithIds.put(2131362162, 11);
        sViewsWithIds.put(2131362163, 12);
        sViewsWithIds.put(2131362164, 13);
        sViewsWithIds.put(2131362281, 9);
        sViewsWithIds.put(2131362767, 16);
        sViewsWithIds.put(2131362828, 15);
        sViewsWithIds.put(2131363099, 14);
        sViewsWithIds.put(2131363266, 10);
    }

    public long mDirtyFlags = -1;

    public FormDetailsBinding(View pRoot) {
        this(pRoot, mapBindings(null, pRoot, 17, null, sViewsWithIds));
    }

    private FormDetailsBinding(View pRoot, Object[] pBindings) {
        // Each slot index must line up with the base constructor's parameter position, for example
        // slot 1 to formDescription and slot 2 to formTitle. Slots 5 and 12 are not passed on.
        super(pRoot, (AppBarLayout) pBindings[3], (AppCompatImageButton) pBindings[6], (ImageView) pBindings[8], (TextView) pBindings[1], (CollapsingToolbarLayout) pBindings[4], (ConstraintLayout) pBindings[7], (LinearLayout) pBindings[11], (TextView) pBindings[13], (View) pBindings[9], (TextView) pBindings[2], (WaitProgress) pBindings[16], (RecyclerView) pBindings[15], (ExpandableTextView) pBindings[14], (TextView) pBindings[10]);

        this.formDescription.setTag(null);
        this.formTitle.setTag(null);

        ((CoordinatorLayout) pBindings[0]).setTag(null);

        // Stores this binding on the root view so it can be fetched back from that view.
        setRootTag(pRoot);
        synchronized (this) {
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
            // Copy and clear under the lock, so bits set during the pass wait for the next one.
            pDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FormV2DetailsViewModel pViewModel = this.viewModel;
        FormV2UI pViewModelForm = null;
        java.lang.String pViewModelFormName = null;

        if (((pDirtyFlags & 0x6L) != 0L)) {
            // This is a null-safe chain: a null view model or a null form leaves the name null,
            // and formTitle is cleared. For example, a view model whose form is null gives a blank
            // title.
            if ((pViewModel != null)) {
                pViewModelForm = pViewModel.form;
            }
            if ((pViewModelForm != null)) {
                pViewModelFormName = pViewModelForm.getName();
            }
        }
        if (((pDirtyFlags & 0x5L) != 0L)) {
            // Always passes null, so this binding only ever empties formDescription and never
            // fills it.
            TextViewBindingAdapter.setText(this.formDescription, null);
        }
        if (((pDirtyFlags & 0x6L) != 0L)) {
            TextViewBindingAdapter.setText(this.formTitle, pViewModelFormName);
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
            // A non-null object that is not a FormV2DetailsViewModel throws ClassCastException;
            // other ids return false and leave the flags alone.
            this.viewModel = (FormV2DetailsViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            requestRebind();
            return true;
        }
        return false;
    }
}
