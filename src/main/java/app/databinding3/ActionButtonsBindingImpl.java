/*
 * Keeps the image-attachment row's icon and timestamp in step with its AttachmentUI. setVariable
 * stores the message and sets bit 1 in dirtyFlags, while the constructor and invalidateAll set bit
 * 4, and each of these then asks for a rebind. executeBindings takes and clears the flags under
 * the object's lock. If any bit in 0x5 is set, it loads the image from the message URL and shows
 * the creation time. The two buttons and the thumbnail are only located, never written here.
 */
package app.databinding3;

import com.branelor.app.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;

import app.attachment.model.AttachmentUI;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ActionButtonsBindingImpl extends ActionButtonsBindingBase {

    /**
     * Maps view ids to the slot each view takes in the array mapBindings fills; slots 0 to 2 come
     * from the layout's binding tags instead.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(2131362469, 3);
        VIEW_IDS.put(2131361997, 4);
        VIEW_IDS.put(2131361998, 5);
    }

    public long dirtyFlags;

    public ActionButtonsBindingImpl(final View root) {
        this(root, mapBindings(null, root, 6, null, VIEW_IDS));
    }

    // Takes the views already mapped from the layout so they can be handed to the base constructor
    private ActionButtonsBindingImpl(final View root, final Object[] objArray) {
        super(root, (MaterialButton) objArray[4], (MaterialButton) objArray[5], (ConstraintLayout) objArray[0], (ImageView) objArray[1], (ImageView) objArray[3], (TimeAgo) objArray[2]);
        dirtyFlags = -1L;
        // These three views were found by their binding tags; clearing the tags frees them for
        // other use.
        rootLayout.setTag(null);
        iconView.setTag(null);
        timestamp.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Here the initial bit is 4, and executeBindings() tests the mask 0x5 instead of 0x3, so the first
            // binding still runs.
            dirtyFlags = 4L;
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
        final String fileName;
        final String createdAt;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final AttachmentUI message = this.message;
        String url = null;
        // Example: the constructor's 4 plus a setVariable call's 1 give a snapshot of 5, and 5 & 5
        // is nonzero, so one pass binds the latest message.
        if ((dirtyFlags & 0x5L) != 0L) {
            if (message != null) {
                url = message.getUrl();
                fileName = message.getFileName();
                createdAt = message.getCreatedAt();
            } else {
                url = null;
                fileName = null;
                createdAt = null;
            }
            if ((dirtyFlags & 0x5L) != 0x0L && getBuildSdkInt() >= 4) {
                this.iconView.setContentDescription(fileName);
                this.timestamp.setContentDescription(createdAt);
            }
            // With no message, url and createdAt are null and those nulls still reach the image
            // loader and the text.
            adapters.BindingAdapters.loadImage(this.iconView, url);
            TextViewBindingAdapter.setText(this.timestamp, createdAt);
        }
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
