/*
 * Fills one expandable announcement row from its item. The icon and title come from the item's
 * image info, along with the label, a badge shown only for an expanded item, and the attachment
 * list. setItem stores the item, ORs in bit 1 and requests a rebind. executeBindings takes and
 * zeroes the flags under the lock, and refreshes the whole row when bit 1 or the full-bind bit 4
 * is set. The item is the only variable, and onFieldChange reports no observed fields.
 */
package app.bindings;

import com.branelor.app.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.attachments.expandable.list.ExpandableAttachmentList;
import com.branelor.core.ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.rooms.streams.model.ExpandableItem;
import app.rooms.streams.model.ImageInfo;

import java.util.List;

public final class ExpandableAttachmentBindingImpl extends ExpandableAttachmentBinding {
    /**
     * Maps each key to a slot of the 10-entry array that mapBindings fills. Slots 7, 8 and 9
     * become the expand button, the description text and the author text.
     */
    public static final SparseIntArray viewIds;

    public final ImageView badgeImage;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(2131362108, 6);
        viewIds.put(2131361997, 7);
        viewIds.put(2131363314, 8);
        viewIds.put(2131363295, 9);
    }

    public ExpandableAttachmentBindingImpl(View view) {
        this(view, mapBindings(null, view, 10, null, viewIds));
    }

    private ExpandableAttachmentBindingImpl(View view, Object[] objArr) {
        super(view, (ExpandableAttachmentList) objArr[4], (MaterialButton) objArr[7], (ImageView) objArr[1], (TextView) objArr[2], (TextView) objArr[3], (TextView) objArr[9], (ExpandableTextView) objArr[8]);
        this.attachmentList.setTag(null);
        this.iconImage.setTag(null);
        ((MaterialCardView) objArr[0]).setTag(null);
        // Slot 5, the badge, is held only by this class and not by the abstract binding.
        ImageView imageView = (ImageView) objArr[5];
        this.badgeImage = imageView;
        imageView.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Bit 4 starts the first bind, which the mask of 5 in executeBindings() includes.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags together keeps a setItem made during the pass for the next
        // one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ExpandableItem announcementItem = this.mItem;
        // 5: the item changed
        long itemChanged = dirtyFlags & 5L;
        String imageUrl = null;
        boolean attachmentsVisible = false;
        String label;
        int badgeVisibility;
        String title;
        if (itemChanged != 0L) {
            ImageInfo imageInfo;
            List attachments;
            boolean expanded;
            // A null item clears both texts and hides the badge. It still shows the attachment
            // list, since a null list counts as not empty.
            if (announcementItem != null) {
                imageInfo = announcementItem.imageInfo;
                attachments = announcementItem.attachments;
                expanded = announcementItem.expanded;
                label = announcementItem.label;
            } else {
                label = null;
                imageInfo = null;
                attachments = null;
                expanded = false;
            }
            if (imageInfo != null) {
                imageUrl = imageInfo.imageUrl;
                title = imageInfo.title;
            } else {
                title = null;
            }
            boolean attachmentsEmpty = attachments != null ? attachments.isEmpty() : false;
            if (itemChanged != 0L) {
                dirtyFlags |= expanded ? 16L : 8L;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so a collapsed item's badge takes no space.
            badgeVisibility = expanded ? 0 : 8;
            attachmentsVisible = !attachmentsEmpty;
        } else {
            title = null;
            label = null;
            badgeVisibility = 0;
        }
        // This uses the same mask as itemChanged, so the defaults in the else branch above never
        // reach a view.
        if ((dirtyFlags & 5L) != 0L) {
            adapters.BindingAdapters.setVisible(this.attachmentList, attachmentsVisible);
            app.ui2.AppUtilsKtKt.loadInitialsImage(this.iconImage, imageUrl, title);
            this.badgeImage.setVisibility(badgeVisibility);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.dateText, label);
            // Content descriptions repeat the title and label, and are set only on SDK level 4 or
            // higher.
            if (getBuildSdkInt() >= 4) {
                this.iconImage.setContentDescription(title);
                this.titleText.setContentDescription(title);
                this.dateText.setContentDescription(label);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void setItem(ExpandableItem item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 1 matches the mask of 5, so any call, even one with the same item, refreshes the
            // whole row.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than BR.item. A value of the wrong type throws
        // ClassCastException.
        if (BR.item == variableId) {
            setItem((ExpandableItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 alone passes the mask of 5, so the next pass rebinds the row from the current
            // item.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }
}
