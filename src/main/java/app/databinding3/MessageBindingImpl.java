/*
 * Shows an AttachmentUI in the document-attachment row: its file name as caption, its creation
 * time in the timestamp, and an icon set from the whole message. The constructor and invalidateAll
 * set dirty bit 2 and setVariable sets bit 1, each then asking for a rebind. executeBindings
 * snapshots and clears the flags under the lock and binds when either bit is set. Only
 * avatarImage, timestamp and captionView are written; the button, card, layout and thumbnail are
 * only located.
 */
package app.databinding3;

import com.branelor.app.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;

import app.attachment.model.AttachmentUI;
import bindings.ImageBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class MessageBindingImpl extends MessageBindingBase {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slots 4 to 7 of the mapBindings array are filled from these ids; slots 0 to 3 come from
        // the layout's binding tags.
        VIEW_IDS.put(2131362081, 4);
        VIEW_IDS.put(2131362184, 5);
        VIEW_IDS.put(2131362469, 6);
        VIEW_IDS.put(2131361997, 7);
    }

    public long dirtyFlags;

    public MessageBindingImpl(final View root) {
        this(root, mapBindings(null, root, 8, null, VIEW_IDS));
    }

    // Takes the views already mapped from the layout so they can be handed to the base constructor
    private MessageBindingImpl(final View root, final Object[] objArray) {
        super(root, (MaterialButton) objArray[7], (CardView) objArray[4], (ConstraintLayout) objArray[5], (ImageView) objArray[1], (ImageView) objArray[6], (TimeAgo) objArray[3], (TextView) objArray[2]);
        dirtyFlags = -1L;
        // These four views were found by tag; clearing the tags frees them for other use.
        avatarImage.setTag(null);
        ((ConstraintLayout) objArray[0]).setTag(null);
        timestamp.setTag(null);
        captionView.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // The value 2 falls inside the 0x3 mask in executeBindings(), so the first binding always runs.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags !=0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int id, final Object object, final int flag) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final AttachmentUI message = this.message;
        // Example: setVariable after construction leaves 2 | 1 = 3, and 3 & 3 = 3, so one pass
        // covers both causes.
        final long changedFlags = dirtyFlags & 0x3L;
        String createdAt = null;
        String fileName = null;
        if (changedFlags != 0L) {
            // With a null message both strings stay null, so the texts and descriptions are
            // cleared rather than left stale.
            if (message != null) {
                createdAt = message.getCreatedAt();
                fileName = message.getFileName();
            }
            if (getBuildSdkInt() >= 4) {
                this.avatarImage.setContentDescription(fileName);
                this.timestamp.setContentDescription(createdAt);
                this.captionView.setContentDescription(fileName);
            }
            // Receives the whole message, null included, instead of a single field.
            ImageBindingAdapters.setAttachmentIcon(this.avatarImage, message);
            TextViewBindingAdapter.setText(this.timestamp, createdAt);
            TextViewBindingAdapter.setText(this.captionView, fileName);
        }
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
        if (BR.message == variableId) {
            this.message = (AttachmentUI) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            requestRebind();
            return true;
        }
        return false;
    }
}
