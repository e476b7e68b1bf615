/*
 * Binds an AttachmentUI to the icon ImageView through ImageBindingAdapters.setAttachmentIcon.
 * Setting the model through setVariable sets dirty bit 2 and schedules a rebind. executeBindings
 * then reads and clears the flags under the lock and applies the icon. The title TextView is
 * mapped from the layout but gets no bound value here.
 */
package attachments.ui;

import bindings.ImageBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.attachment.model.AttachmentUI;

import com.branelor.attachments.BR;

public final class AttachmentIconBindingImpl extends AttachmentIconBinding {
    /**
     * The -1 initializer is overwritten with 2 in the constructor, and hasPendingBindings reports
     * true while any bit remains set.
     */
    public long dirtyFlags = -1L;
    public static final SparseIntArray viewIdIndex;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndex = sparseIntArray;
        // This view id maps to index 2, which the constructor reads as the title TextView. The
        // root and the image view reach indices 0 and 1 through their binding tags.
        sparseIntArray.put(2131363126, 2);
    }

    public AttachmentIconBindingImpl(View view) {
        this(view, mapBindings(null, view, 3, null, viewIdIndex));
    }

    private AttachmentIconBindingImpl(View view, Object[] bindings) {
        super(view, (ImageView) bindings[1], (TextView) bindings[2]);
        // Clearing the tag removes the binding marker that mapBindings used to locate this view.
        this.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long flags;
        AttachmentUI attachmentUI;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AttachmentUI currentModel = this.iconModel;
        // Mask 3 includes bit 2, the bit set by the constructor and invalidateAll, so each full
        // rebind passes the current model to setAttachmentIcon, even when that model is null.
        if ((flags & 3) != 0) {
            attachmentUI = currentModel;
        } else {
            attachmentUI = null;
        }
        if ((flags & 3) != 0) {
            ImageBindingAdapters.setAttachmentIcon(this.imageView, attachmentUI);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change marks this binding dirty.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Any other id returns false and leaves the model alone, which tells the caller that this
        // binding does not hold that variable.
        if (BR.iconModel == variableId) {
            this.iconModel = (AttachmentUI) variable;
            invalidateAll();
            return true;
        }
        return false;
    }
}
