/*
 * Concrete binding for the attachment detail layout. mapBindings walks the inflated tree and fills
 * a 14-slot array, with the root at 0 and the thirteen IDs of viewsWithIds at 1 through 13. The
 * private constructor then casts seven of those slots into the base class fields. There are no
 * variables, so a rebind only clears dirtyFlags.
 */
package app.submit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.expandable.list.ExpandableAttachmentList;
import com.branelor.core.ui.customviews.ExpandableTextView;
import com.branelor.submit.assignment.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class AttachmentDetailBindingImpl extends AttachmentDetailBinding {
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.app_bar, 1);
        sparseIntArray.put(R.id.back_button, 2);
        sparseIntArray.put(R.id.toolbar, 3);
        sparseIntArray.put(R.id.attachment_icon, 4);
        sparseIntArray.put(R.id.content_layout, 5);
        sparseIntArray.put(R.id.top_spacer, 6);
        sparseIntArray.put(R.id.location_text, 7);
        sparseIntArray.put(R.id.location_icon, 8);
        sparseIntArray.put(R.id.date_text, 9);
        sparseIntArray.put(R.id.detail_text, 10);
        sparseIntArray.put(R.id.description_text, 11);
        sparseIntArray.put(R.id.media_icon, 12);
        sparseIntArray.put(R.id.attachment_list, 13);
    }

    public AttachmentDetailBindingImpl(View view) {
        // 14 must stay one larger than the highest slot in viewsWithIds, or the casts below would
        // index past the end of the array.
        this(view, mapBindings(null, view, 14, null, viewsWithIds));
    }

    private AttachmentDetailBindingImpl(View view, Object[] bindings) {
        // Slots used: attachmentList 12, actionButton 13, toolbar 3, titleText 11, dateText 8,
        // descriptionText 10 and captionText 9.
        super(view, (ExpandableAttachmentList) bindings[12], (MaterialButton) bindings[13], (MaterialToolbar) bindings[3], (AppCompatTextView) bindings[11], (TextView) bindings[8], (ExpandableTextView) bindings[10], (AppCompatTextView) bindings[9]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[2];
        NestedScrollView nestedScrollView = (NestedScrollView) bindings[1];
        AppCompatImageView appCompatImageView = (AppCompatImageView) bindings[5];
        LinearLayout linearLayout = (LinearLayout) bindings[4];
        View spacerView = (View) bindings[6];
        AppCompatTextView locationTextView = (AppCompatTextView) bindings[7];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Runs after the root's tag is cleared and attaches this binding to the root view.
        setRootTag(view);
        synchronized (this) {
            // 1 matches the value invalidateAll sets; any nonzero value keeps hasPendingBindings
            // true until executeBindings runs.
            this.dirtyFlags = 1L;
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
