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
import bindings.ImageBindingAdapters;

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
        this.leadingImageView.setTag(null);
        this.titleTextView.setTag(null);
        this.descriptionTextView.setTag(null);
        this.removeButton = view.findViewById(com.branelor.app.R.id.removeButton);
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
            fileSize = attachment.getFileSize();
            fileName = attachment.getFileName();
        }
        if ((dirtyFlags & 3) != 0) {
            if (getBuildSdkInt() >= 4) {
                this.leadingImageView.setContentDescription(fileName);
                this.titleTextView.setContentDescription(fileName);
                this.descriptionTextView.setContentDescription(fileSize);
            }
            ImageBindingAdapters.setAttachmentIcon(this.leadingImageView, attachment);
            TextViewBindingAdapter.setText(this.titleTextView, fileName);
            TextViewBindingAdapter.setText(this.descriptionTextView, fileSize);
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
