/*
 * Binds the compact submit-assignment layout and shows or hides the WaitProgress view according to
 * the view model's loading LiveData. Construction maps a 26-slot view array, hands the cast views
 * to SubmitAssignmentBindingBase and marks a first full bind. Dirty bits set under the object lock
 * by setVariable, invalidateAll and change callbacks lead to executeBindings. That pass clears the
 * bits, re-observes loading and applies its value.
 */
package app.submit.binding;

import com.branelor.app.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.branelor.attachments.expandable.list.ExpandableAttachmentList;
import com.branelor.core.ui.HaveQuestionView;
import com.branelor.core.ui.customviews.ExpandableTextView;
import com.branelor.core.ui.customviews.WaitProgress;
import com.branelor.submit.assignment.SubmitAssignmentViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

public final class SubmitAssignmentCompactBindingImpl extends SubmitAssignmentBindingBase {
    // View id -> index in the mapped bindings array
    public static final SparseIntArray sViewsWithIds;

    /**
     * Uses the same bit layout: 1 means loading changed, 2 the view model was replaced, and 4 a
     * full bind.
     */
    public long dirtyFlags = -1L;

    static {
        // Slot 1 has no entry; the progress view is located by its binding tag, which the
        // constructor clears.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131361938, 2);
        sViewsWithIds.put(2131363077, 3);
        sViewsWithIds.put(2131362223, 4);
        sViewsWithIds.put(2131363335, 5);
        sViewsWithIds.put(2131363217, 6);
        sViewsWithIds.put(2131361997, 7);
        sViewsWithIds.put(2131361962, 8);
        sViewsWithIds.put(2131362008, 9);
        sViewsWithIds.put(2131362457, 10);
        sViewsWithIds.put(2131363180, 11);
        sViewsWithIds.put(2131362245, 12);
        sViewsWithIds.put(2131363339, 13);
        sViewsWithIds.put(2131363318, 14);
        sViewsWithIds.put(2131362340, 15);
        sViewsWithIds.put(2131362230, 16);
        sViewsWithIds.put(2131363208, 17);
        sViewsWithIds.put(2131363207, 18);
        sViewsWithIds.put(2131363323, 19);
        sViewsWithIds.put(2131363322, 20);
        sViewsWithIds.put(2131362220, 21);
        sViewsWithIds.put(2131363316, 22);
        sViewsWithIds.put(2131362502, 23);
        sViewsWithIds.put(2131362399, 24);
        sViewsWithIds.put(2131362450, 25);
    }

    public SubmitAssignmentCompactBindingImpl(View view) {
        // The 26 slots cover index 0 through 25, the highest index in the id table.
        this(view, mapBindings(null, view, 26, null, sViewsWithIds));
    }

    private SubmitAssignmentCompactBindingImpl(View view, Object[] raw) {
        // Argument order follows the base constructor parameters, so raw[8] fills recyclerView and
        // raw[15] fills cardDescField, even though both have the same type.
        super(view,
                (ExpandableAttachmentList) raw[8],
                (Chip) raw[7],
                (MaterialCardView) raw[16],
                (MaterialCardView) raw[21],
                (MaterialCardView) raw[12],
                (ExpandableAttachmentList) raw[15],
                (HaveQuestionView) raw[24],
                (ImageView) raw[25],
                (WaitProgress) raw[1],
                (MaterialToolbar) raw[3],
                (TextView) raw[11],
                (TextView) raw[18],
                (ExpandableTextView) raw[6],
                (MaterialTextView) raw[14],
                (TextView) raw[20],
                (TextView) raw[5]);

        ((ConstraintLayout) raw[0]).setTag(null);
        // progress comes from raw[1] and is the view executeBindings updates; its tag is cleared
        // once mapBindings has used it.
        this.progress.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Bit 4 forces the first full bind; requestRebind() below depends on it being set.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // The lock makes the read-and-clear atomic, so bits that a change on another thread
            // sets during the pass survive for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SubmitAssignmentViewModel viewModel = this.viewModel;
        // With flags at 4 from the constructor, 4 & 7 = 4, so the first pass binds even though no
        // change was reported.
        boolean isnull = (flags & 7L) != 0;

        LiveData loading = null;
        Boolean status = null;

        if (isnull) {
            if (viewModel != null) {
                loading = viewModel.loading;
            }
            // Passing the current loading on every pass lets the registration in slot 0 switch to
            // a new view model's LiveData, or drop it when viewModel is null.
            updateLiveDataRegistration(0, loading);

            if (loading != null) {
                status = (Boolean) loading.getValue();
            }
        }
        if (isnull) {
            // status is the Boolean held in loading, or null when there is no view model or no
            // value yet.
            adapters.BindingAdapters.setVisible(this.progress, status);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so bits set on another thread are visible
        // here.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int j) {
        if (i != 0) {
            boolean charged = false;
            if (i != 1) {
                return false;
            }
            SubmitAssignmentViewModel view = (SubmitAssignmentViewModel) obj;
            if (j == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                    charged = true;
                }
                return charged;
            }
            return charged;
        }
        LiveData liveData = (LiveData) obj;
        return onChangeViewModelLoading(j);
    }

    /**
     * Only change id 0 counts; other ids return false without touching the flags.
     */
    public final boolean onChangeViewModelLoading(int j) {
        if (j == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Replaces every pending bit with 4, which is enough because any bit in mask 7 rebinds
        // everything.
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            this.viewModel = (SubmitAssignmentViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            requestRebind();
            return true;
        }
        return false;
    }
}
