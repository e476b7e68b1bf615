package attachments.ui;

import bindingadapters.CompoundButtonBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.attachment.model.AttachmentUI;

public final class AttachmentIconBindingImpl extends AttachmentIconBinding {
    public long dirtyFlags = -1L;
    public static final SparseIntArray viewIdIndex;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndex = sparseIntArray;
        // Sends this id to slot 2, the title text, which gets no setTag call below.
        sparseIntArray.put(2131363126, 2);
    }

    public AttachmentIconBindingImpl(View view) {
        // Three slots: root at 0, image at 1, title at 2.
        this(view, ViewDataBinding.k(view, 3, viewIdIndex));
    }

    private AttachmentIconBindingImpl(View view, Object[] bindings) {
        super(view, (ImageView) bindings[1], (TextView) bindings[2]);
        this.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        r(view);
        synchronized (this) {
            // Bit 2 is the full-rebind bit; mask 3 combines it with bit 1.
            this.dirtyFlags = 2;
        }
        o();
    }

    @Override
    public final void e() {
        long flags;
        AttachmentUI attachmentUI;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AttachmentUI currentModel = this.iconModel;
        // Both checks use mask 3. The model is passed even when null, so setAttachmentIcon must
        // accept null. The title text is never bound here.
        if ((flags & 3) != 0) {
            attachmentUI = currentModel;
        } else {
            attachmentUI = null;
        }
        if ((flags & 3) != 0) {
            CompoundButtonBindingAdapter.setAttachmentIcon(this.imageView, attachmentUI);
        }
    }

    @Override
    public final boolean h() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
