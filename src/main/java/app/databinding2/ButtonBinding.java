/*
 * Binds one MaterialButton's text to a string resource id. A dirty mask records pending work, and
 * executeBindings clears that mask under the lock before it applies the text.
 */
package app.databinding2;

import android.view.View;

import com.branelor.media.BR;
import com.google.android.material.button.MaterialButton;

public final class ButtonBinding extends ButtonBindingBase {
    public long dirtyFlags;

    public ButtonBinding(View root) {
        this(root, (MaterialButton) mapBindings(null, root, 1, null, null)[0]);
        this.button.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 2, so the first executeBindings writes the text even if
        // setVariable was never called.
        invalidateAll();
    }

    public ButtonBinding(View root, MaterialButton button) {
        super(root, button);
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // The mask is read and cleared under the lock, so a bit set from another thread during
        // this pass is kept for the next pass and not lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int textRes = this.textResId;

        // Mask 3 covers bit 1 (a new textResId from setVariable) and bit 2 (a full invalidation);
        // either one rewrites the text.
        if ((dirty & 3L) != 0L) {
            this.button.setText(textRes);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Nothing here is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (BR.textResId == variableId) {
            // safeUnbox turns a null Integer into 0 instead of throwing.
            this.textResId = safeUnbox((Integer) variable);
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            requestRebind();
            return true;
        }
        return false;
    }
}
