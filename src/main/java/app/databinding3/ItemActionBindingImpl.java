package app.databinding3;

import com.branelor.app.BR;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import app.attachment.model.AttachmentUI;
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
        this(view, mapBindings(null, view, 5, null, sViewIds));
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
            if (getBuildSdkInt() >= 4) {
                this.iconImage.setContentDescription(fileName);
                this.titleText.setContentDescription(fileName);
                this.subtitleText.setContentDescription(fileSize);
            }
            IconBindingAdapters.setAttachmentIcon(this.iconImage, attachment);
            TextViewBindingAdapter.setText(this.titleText, fileName);
            TextViewBindingAdapter.setText(this.subtitleText, fileSize);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
