/*
 * Shows the creation time of an AttachmentUI in the audio row's timestamp, the only view this
 * class writes. setVariable stores the message and sets dirty bit 1, while the constructor and
 * invalidateAll set bit 2, and each then asks for a rebind. executeBindings copies and clears the
 * flags under the lock and binds when either bit is set. Because the flags are cleared before
 * binding, a change made while it binds sets a fresh bit for the next pass.
 */
package app.databinding3;

import com.branelor.app.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;

import app.attachment.model.AttachmentUI;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class VoiceMessageBindingImpl extends VoiceMessageBindingBase {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slots 2 to 8 of the mapBindings array come from these ids, covering every view except
        // the root layout at slot 0 and the timestamp at slot 1.
        VIEW_IDS.put(2131362081, 2);
        VIEW_IDS.put(2131362184, 3);
        VIEW_IDS.put(2131362469, 4);
        VIEW_IDS.put(2131361963, 5);
        VIEW_IDS.put(2131361966, 6);
        VIEW_IDS.put(2131361997, 7);
        VIEW_IDS.put(2131361998, 8);
    }

    public long dirtyFlags;

    public VoiceMessageBindingImpl(final View root) {
        this(root, mapBindings(null, root, 9, null, VIEW_IDS));
    }

    // Takes the views already mapped from the layout so they can be handed to the base constructor
    private VoiceMessageBindingImpl(final View root, final Object[] objArray) {
        super(root, (ToggleButton) objArray[5], (SeekBar) objArray[6], (MaterialButton) objArray[7], (CardView) objArray[2], (ConstraintLayout) objArray[0], (LinearLayout) objArray[3], (ImageView) objArray[4], (TimeAgo) objArray[1]);
        dirtyFlags = -1L;
        // Only these two views were found by binding tag, and clearing the tags leaves them free
        // for other use.
        rootLayout.setTag(null);
        timestamp.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // The value 2 matches the 0x3 mask in executeBindings(), so the first binding always runs.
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
        final String createdAt;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final AttachmentUI message = this.message;
        // Example: setVariable after construction gives 2 | 1 = 3, and 3 & 3 is nonzero, so one
        // pass handles both.
        if ((dirtyFlags & 0x3L) != 0L) {
            // With a null message createdAt stays null, so the timestamp text and its description
            // are cleared.
            if (message != null) {
                createdAt = message.getCreatedAt();
            } else {
                createdAt = null;
            }
            if ((dirtyFlags & 0x3L) != 0x0L && getBuildSdkInt() >= 4) {
                this.timestamp.setContentDescription(createdAt);
            }
            TextViewBindingAdapter.setText(this.timestamp, createdAt);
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
