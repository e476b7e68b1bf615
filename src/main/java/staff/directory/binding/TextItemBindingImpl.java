package staff.directory.binding;

import app.model.common.LabeledHash;

import J0.d_2;

import android.view.View;

import androidx.databinding.r_2;

import com.google.android.material.textview.MaterialTextView;

public final class TextItemBindingImpl extends TextItemBinding {
    public long mDirtyFlags;
    public final MaterialTextView label;

    public TextItemBindingImpl(View view) {
        this(view, r_2.k(view, 1, null));
    }

    // Takes the views mapped from the layout before the base constructor runs.
    private TextItemBindingImpl(View view, Object[] bindings) {
        // Passes 0 observable fields; the label comes from slot 0 of the mapped views.
        super(0, view, null);
        this.mDirtyFlags = -1L;
        MaterialTextView materialTextView = (MaterialTextView) bindings[0];
        this.label = materialTextView;
        materialTextView.setTag(null);
        r(view);
        synchronized (this) {
            // Bit 4 is the initial-bind bit.
            this.mDirtyFlags = 4L;
        }
        o();
    }

    @Override
    public final void e() {
        long dirtyFlags;
        String text;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LabeledHash labeledHash = this.item;
        // Mask 5 is bit 1 (item) or bit 4 (initial); a null item clears the text.
        long textMask = dirtyFlags & 5;
        if (textMask == 0 || labeledHash == null) {
            text = null;
        } else {
            text = labeledHash.name;
        }
        if (textMask != 0) {
            d_2.u(this.label, text);
        }
    }

    @Override
    public final boolean h() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object value) {
        return false;
    }
}
