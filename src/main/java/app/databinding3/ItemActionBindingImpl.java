package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.attachment.model.AttachmentUI;
import app.bindings.BindingAdapters;
import app.icons.IconBindingAdapters;

public final class ItemActionBindingImpl extends MessageActionBinding {
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        sparseIntArray.put(2131361986, 4);
    }

    public ItemActionBindingImpl(View view) {
        this(view, k(view, 5, sViewIds));
    }

    private ItemActionBindingImpl(View view, Object[] bindings) {
        super(view, (MaterialButton) bindings[4], (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        String fileSize;
        String fileName;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AttachmentUI attachment = this.downloadState;
        if ((dirtyFlags & 3) == 0 || attachment == null) {
            fileSize = null;
            fileName = null;
        } else {
            fileSize = attachment.fileSize;
            fileName = attachment.fileName;
        }
        if ((dirtyFlags & 3) != 0) {
            if (androidx.databinding.ViewDataBinding.SDK_INT >= 4) {
                this.iconImage.setContentDescription(fileName);
                this.titleText.setContentDescription(fileName);
                this.subtitleText.setContentDescription(fileSize);
            }
            IconBindingAdapters.setAttachmentIcon(this.iconImage, attachment);
            BindingAdapters.setText(this.titleText, fileName);
            BindingAdapters.setText(this.subtitleText, fileSize);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean m(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
