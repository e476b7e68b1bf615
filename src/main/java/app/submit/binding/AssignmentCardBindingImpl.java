/*
 * Concrete binding for the assignment card layout. A static table maps view IDs to slots in the
 * array that mapBindings fills, and the private constructor casts those slots into the base
 * class's typed fields. dirtyFlags records whether a rebind is pending. The layout has no
 * variables and no observed fields, so executeBindings only clears the flags.
 */
package app.submit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.expandable.list.ExpandableAttachmentList;
import com.branelor.core.ui.customviews.ExpandableTextView;
import com.branelor.submit.assignment.R;
import com.google.android.material.chip.Chip;

public final class AssignmentCardBindingImpl extends AssignmentCardBinding {
    /**
     * Keys are view IDs and values are slot indexes in the bindings array; slot 0 is the root and
     * is not listed.
     */
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.action_container, 1);
        sparseIntArray.put(R.id.audience_container, 2);
        sparseIntArray.put(R.id.card_view, 3);
        sparseIntArray.put(R.id.content_layout, 4);
        sparseIntArray.put(R.id.media_layout, 5);
        sparseIntArray.put(R.id.footer_layout, 6);
        sparseIntArray.put(R.id.chip, 7);
        sparseIntArray.put(R.id.send_button, 8);
        sparseIntArray.put(2131362340, 9);
    }

    public AssignmentCardBindingImpl(View view) {
        // 10 is the slot count: the root plus the nine IDs in viewsWithIds.
        this(view, mapBindings(null, view, 10, null, viewsWithIds));
    }

    private AssignmentCardBindingImpl(View view, Object[] bindings) {
        // Slot order is not parameter order: chip is slot 7, attachmentList 9, iconView 1,
        // titleText 4, subtitleText 2, dateText 5, detailText 6 and descriptionText 8.
        super(view, (Chip) bindings[7], (ExpandableAttachmentList) bindings[9], (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[5], (AppCompatTextView) bindings[6], (ExpandableTextView) bindings[8]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        CardView cardView = (CardView) bindings[3];
        // The root's tag was cleared above; setRootTag then stores this binding on the root view
        // so it can be looked up from the view later.
        setRootTag(view);
        synchronized (this) {
            // Marks a pending bind and schedules it, using the same value 2 that invalidateAll
            // sets.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
