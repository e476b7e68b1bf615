package app.databinding3;

import com.branelor.app.BR;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.attachment.model.AttachmentUI;

public final class AttachmentItemBindingImpl extends AttachmentItemBinding {
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        sparseIntArray.put(2131361986, 2);
    }

    public AttachmentItemBindingImpl(View view) {
        this(view, mapBindings(null, view, 3, null, sViewIds));
    }

    private AttachmentItemBindingImpl(View view, Object[] bindings) {
        super(view, (View) bindings[2], (ImageView) bindings[1]);
        this.mDirtyFlags = -1;
        View iconView = this.iconImage;
        iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.downloadButton = view.findViewById(com.branelor.app.R.id.downloadButton);
        setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        String url;
        String fileName;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AttachmentUI attachment = this.attachment;
        if ((dirtyFlags & 3) == 0 || attachment == null) {
            url = null;
            fileName = null;
        } else {
            url = attachment.getUrl();
            fileName = attachment.getFileName();
        }
        if ((dirtyFlags & 3) != 0) {
            if (getBuildSdkInt() >= 4) {
                this.iconImage.setContentDescription(fileName);
            }
            adapters.BindingAdapters.loadImage(this.iconImage, url);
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
        if (BR.attachment == variableId) {
            this.attachment = (AttachmentUI) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            requestRebind();
            return true;
        }
        return false;
    }
}
