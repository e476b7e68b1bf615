/*
 * Binds a submit-assignment form layout and keeps one view's visibility in step with the view
 * model's loading LiveData. The constructor maps the layout into a 32-slot array through the id
 * table, casts the slots into the parent constructor and flags a first full bind. setVariable,
 * invalidateAll and LiveData change callbacks set bits in dirtyFlags under the object lock and
 * request a rebind. executeBindings later takes and clears those bits, re-registers the LiveData
 * observer and applies the visibility.
 */
package app.submit.binding;

import com.branelor.app.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.attachments.expandable.list.ExpandableAttachmentList;
import com.branelor.core.ui.HaveQuestionView;
import com.branelor.core.ui.customviews.ExpandableTextView;
import com.branelor.core.ui.customviews.WaitProgress;
import com.branelor.submit.assignment.SubmitAssignmentViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;

public final class SubmitAssignmentBindingImpl2 extends SubmitAssignmentFormBinding {
    // View id -> index in the mapped bindings array
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the loading LiveData changed, bit 2 the view model, and bit 4 a full
     * invalidation; the constructor replaces the -1 start value with 4.
     */
    public long dirtyFlags = -1L;

    static {
        // Values are slots in the array built by mapBindings. Slots 0 and 1 have no entry here,
        // because the root and the bound view are located by their binding tags, which the
        // constructor then clears.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131361938, 2);
        sViewsWithIds.put(2131363077, 3);
        sViewsWithIds.put(2131362223, 4);
        sViewsWithIds.put(2131362455, 5);
        sViewsWithIds.put(2131363320, 6);
        sViewsWithIds.put(2131363156, 7);
        sViewsWithIds.put(2131363335, 8);
        sViewsWithIds.put(2131363217, 9);
        sViewsWithIds.put(2131361997, 10);
        sViewsWithIds.put(2131361962, 11);
        sViewsWithIds.put(2131362008, 12);
        sViewsWithIds.put(2131362457, 13);
        sViewsWithIds.put(2131363180, 14);
        sViewsWithIds.put(2131362466, 15);
        sViewsWithIds.put(2131363197, 16);
        sViewsWithIds.put(2131362245, 17);
        sViewsWithIds.put(2131363339, 18);
        sViewsWithIds.put(2131363319, 19);
        sViewsWithIds.put(2131363058, 20);
        sViewsWithIds.put(2131362337, 21);
        sViewsWithIds.put(2131362836, 22);
        sViewsWithIds.put(2131361977, 23);
        sViewsWithIds.put(2131362220, 24);
        sViewsWithIds.put(2131363316, 25);
        sViewsWithIds.put(2131362502, 26);
        sViewsWithIds.put(2131362399, 27);
        sViewsWithIds.put(2131362541, 28);
        sViewsWithIds.put(2131361982, 29);
        sViewsWithIds.put(2131361985, 30);
        sViewsWithIds.put(2131362450, 31);
    }

    public SubmitAssignmentBindingImpl2(View view) {
        // 32 is the slot count, one more than the highest index in the id table (31).
        this(view, mapBindings(null, view, 32, null, sViewsWithIds));
    }

    private SubmitAssignmentBindingImpl2(View view, Object[] raw) {
        super(view,
            (ExpandableAttachmentList) raw[11],
            (MaterialButton) raw[23],
            (MaterialButton) raw[29],
            (MaterialButton) raw[30],
            (Chip) raw[10],
            (MaterialCardView) raw[24],
            (MaterialCardView) raw[17],
            (TextInputEditText) raw[21],
            (HaveQuestionView) raw[27],
            (ImageView) raw[5],
            (ImageView) raw[15],
            (ImageView) raw[31],
            (LinearLayout) raw[28],
            (WaitProgress) raw[1],
            (RecyclerView) raw[22],
            (MaterialToolbar) raw[3],
            (TextView) raw[7],
            (TextView) raw[14],
            (TextView) raw[16],
            (ExpandableTextView) raw[9],
            (TextView) raw[6],
            (TextView) raw[8]
        );

        ((ConstraintLayout) raw[0]).setTag(null);

        // Clears the tag that mapBindings used to find this view, so the tag is free once setup is
        // done.
        this.pointstextview.setTag(null);
        // Stores this binding on the root view so the data-binding lookup for that view can return
        // it.
        setRootTag(view);
        synchronized (this) {
            // Bit 4 marks the initial bind, so the first executeBindings() pass runs even before any view model
            // or LiveData change is reported.
            this.dirtyFlags = 4L;
        }
        // Only schedules executeBindings; the views stay unbound until the runtime runs the
        // pending pass or executePendingBindings is called.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Copying and zeroing the flags inside one lock means a change reported during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SubmitAssignmentViewModel viewModel = this.viewModel;
        // Any of the three bits reruns the whole expression. For example, setVariable leaves flags
        // at 2, and 2 & 7 = 2, so the view model is read again.
        boolean isnull = (flags & 7L) != 0;

        LiveData loading = null;
        Boolean status = null;

        if (isnull) {
            if (viewModel != null) {
                loading = viewModel.loading;
            }

            // Runs even when loading is null, so replacing or clearing the view model drops the
            // observer on the previous LiveData in slot 0.
            updateLiveDataRegistration(0, loading);

            if (loading != null) {
                // getValue() returns null until the LiveData is first set; status then stays null
                // and is passed on unchanged.
                status = (Boolean) loading.getValue();
            }
        }
        if (isnull) {
            adapters.BindingAdapters.setVisible(this.pointstextview, status);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a bit set on another thread is seen.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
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
     * Sets bit 1, which executeBindings treats like any other dirty bit by rereading the current
     * value of loading.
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
