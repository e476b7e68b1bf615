/*
 * Binds an AttachmentUI to an attachment row. The file name fills the text and both content
 * descriptions, the icon is chosen from the whole attachment, and the download progress button is
 * shown only while the attachment is not flagged. The separate icon view is hidden whenever the
 * row is refreshed. setVariable sets bit 0x1 and invalidateAll sets 0x4, each requesting a pass
 * that executeBindings consumes.
 */
package app.databinding3;

import com.branelor.app.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.attachment.model.AttachmentUI;
import bindings.ImageBindingAdapters;

import com.branelor.core.ui.customviews.DownloadButtonProgress;

public final class DownloadButtonBindingImpl extends DownloadButtonBinding 
{
    public DownloadButtonBindingImpl(View _root) 
    {
        // Six slots are filled: slot 0 is the root, and slot 5 comes from the id in sViewsWithIds.
        this(_root, mapBindings(null, _root, 6, null, sViewsWithIds));
    }

    private DownloadButtonBindingImpl(View _root, Object[] bindings) 
    {
        super(_root, (DownloadButtonProgress)bindings[3], (ImageView)bindings[1], (TextView)bindings[2], (ImageView)bindings[4], (ConstraintLayout)bindings[0]);this.actionText.setTag(null);this.fileIcon.setTag(null);this.fileName.setTag(null);this.icon.setTag(null);this.rootLayout.setTag(null);setRootTag(_root);
        synchronized(this) {
            // 0x4 is the full-refresh bit. It falls inside both 0x5 and 0x7, so the first pass
            // fills every view.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared in one locked step, so a setVariable during the pass
        // sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final AttachmentUI downloadState = this.downloadState;
        java.lang.String downloadStateFileName = null;
        boolean downloadStateIsFlaggedBoolean0 = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // The name is read only when an attachment is set. With none, null is passed on to the
            // text and the descriptions.
            if ((dirtyFlags & 0x5L) != 0 && downloadState != null) {
                downloadStateFileName = downloadState.getFileName();
            }
            boolean downloadStateIsFlagged = false;
            if (downloadState != null) {
                // A null downloadState counts as not flagged, so the progress button is shown.
                downloadStateIsFlagged = downloadState.isFlagged();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // Bit 0x10 records flagged and 0x8 not flagged. They are set only in the local
                // copy and are never written back.
                dirtyFlags |= downloadStateIsFlagged ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // Example: for a flagged attachment this becomes false and the progress button is
                // hidden; for an unflagged one it becomes true and the button is shown.
                downloadStateIsFlaggedBoolean0 = !downloadStateIsFlagged;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            adapters.BindingAdapters.setVisible(this.actionText,(downloadStateIsFlaggedBoolean0));
            // The whole AttachmentUI is passed, and it may be null.
            ImageBindingAdapters.setAttachmentIcon(this.fileIcon,(downloadState));
            TextViewBindingAdapter.setText(this.fileName, downloadStateFileName);
            if(getBuildSdkInt() >= 4) {
                // The file name also serves as the accessibility description of both the icon and
                // the name text.
                this.fileIcon.setContentDescription(downloadStateFileName);
                this.fileName.setContentDescription(downloadStateFileName);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Hidden unconditionally, whatever the attachment.
            adapters.BindingAdapters.setVisible(this.icon, Boolean.FALSE);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Zero local fields are registered, so no change is ever handled.
        return false;
    }

    /**
     * Starts with every bit set, and the constructor narrows it to 0x4 before the first pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131361958, 5);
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
        // Only downloadState is accepted. Bit 0x1 makes the next pass refresh the name, icon,
        // descriptions and visibility.
        if (BR.downloadState == variableId) {
            this.downloadState = (AttachmentUI) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            requestRebind();
            return true;
        }
        return false;
    }
}
