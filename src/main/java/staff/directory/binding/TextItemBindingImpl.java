/*
 * Binds one text row: the label shows the item's name, and a null item clears it. Setting the item
 * through setVariable requests a full rebind. Nothing is observed, so bit 4, the full-rebind bit,
 * is the only bit the shown code sets.
 */
package staff.directory.binding;

import app.model.common.LabeledHash;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.app.BR;
import com.google.android.material.textview.MaterialTextView;

public final class TextItemBindingImpl extends TextItemBinding {
    public long mDirtyFlags;
    /**
     * The row's root view, mapped at slot 0 and held here rather than in the base class.
     */
    public final MaterialTextView label;

    public TextItemBindingImpl(View view) {
        this(view, mapBindings(null, view, 1, null, null));
    }

    // Takes the views mapped from the layout before the base constructor runs.
    private TextItemBindingImpl(View view, Object[] bindings) {
        super(null, view, 0);
        this.mDirtyFlags = -1L;
        MaterialTextView materialTextView = (MaterialTextView) bindings[0];
        this.label = materialTextView;
        materialTextView.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Narrows the initial all-bits value to the full-rebind bit before the first rebind
            // request.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        String text;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LabeledHash labeledHash = this.item;
        // Mask 5 includes the full-rebind bit 4. Example: flags 4 with an item named "Finance"
        // sets the label to Finance, and flags 4 with a null item sets it to null.
        long textMask = dirtyFlags & 5;
        if (textMask == 0 || labeledHash == null) {
            text = null;
        } else {
            text = labeledHash.getName();
        }
        if (textMask != 0) {
            TextViewBindingAdapter.setText(this.label, text);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        // No observed slots, so there is never a field change to handle.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Only the item id is accepted, with a full rebind; any other id returns false.
        if (BR.item == variableId) {
            this.item = (LabeledHash) variable;
            invalidateAll();
            return true;
        }
        return false;
    }
}
