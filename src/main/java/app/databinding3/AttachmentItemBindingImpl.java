package app.databinding3;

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
        this(view, k(view, 3, sViewIds));
    }

    private AttachmentItemBindingImpl(View view, Object[] bindings) {
        super(view, (View) bindings[2], (ImageView) bindings[1]);
        this.mDirtyFlags = -1;
        View iconView = this.iconImage;
        iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
            url = attachment.url;
            fileName = attachment.fileName;
        }
        if ((dirtyFlags & 3) != 0) {
            if (androidx.databinding.ViewDataBinding.SDK_INT >= 4) {
                this.iconImage.setContentDescription(fileName);
            }
            com.bumptech.glide.d_2.V(this.iconImage, url);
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
