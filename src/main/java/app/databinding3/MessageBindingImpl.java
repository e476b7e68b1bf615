package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.r_2;

import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;

import app.attachment.model.AttachmentUI;
import attachments.AttachmentBindings;
import textviews.TextViewBindings;

/**
 * Binds the attachment image, its timestamp and file name; the thumbnail and button are only
 * looked up by id.
 */
public final class MessageBindingImpl extends MessageBindingBase {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(2131362081, 4);
        VIEW_IDS.put(2131362184, 5);
        VIEW_IDS.put(2131362469, 6);
        VIEW_IDS.put(2131361997, 7);
    }

    public long dirtyFlags;

    public MessageBindingImpl(final View root) {
        // Maps 8 views; slots 1 to 3 are the avatar, caption and timestamp.
        this(root, r_2.k(root, 8, VIEW_IDS));
    }

    // Takes the views already mapped from the layout so they can be handed to the base constructor
    private MessageBindingImpl(final View root, final Object[] objArray) {
        // Slot 1 goes to the avatar and slot 6 to the thumbnail; the casts must follow VIEW_IDS.
        super(root, (MaterialButton) objArray[7], (CardView) objArray[4], (ConstraintLayout) objArray[5], (ImageView) objArray[1], (ImageView) objArray[6], (TimeAgo) objArray[3], (TextView) objArray[2]);
        dirtyFlags = -1L;
        avatarImage.setTag(null);
        ((ConstraintLayout) objArray[0]).setTag(null);
        timestamp.setTag(null);
        captionView.setTag(null);
        r(root);
        synchronized (this) {
            // The value 2 falls inside the 0x3 mask in e(), so the first binding always runs.
            dirtyFlags = 2L;
        }
        o();
    }

    @Override
    public final boolean h() {
        synchronized (this) {
            return dirtyFlags !=0L;
        }
    }

    @Override
    public final boolean m(final int id, final int flag, final Object object) {
        return false;
    }

    @Override
    public final void e() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final AttachmentUI message = this.message;
        final long changedFlags = dirtyFlags & 0x3L;
        // Start as null so a null message clears the text views.
        String createdAt = null;
        String fileName = null;
        if (changedFlags != 0L) {
            if (message != null) {
                createdAt = message.createdAt;
                fileName = message.fileName;
            }
            if (r_2.L >= 4) {
                this.avatarImage.setContentDescription(fileName);
                this.timestamp.setContentDescription(createdAt);
                this.captionView.setContentDescription(fileName);
            }
            // The whole message is passed even when it is null; the file name is only used as text
            // and description.
            AttachmentBindings.setAttachmentImage(this.avatarImage, message);
            TextViewBindings.setText(this.timestamp, createdAt);
            TextViewBindings.setText(this.captionView, fileName);
        }
    }
}
