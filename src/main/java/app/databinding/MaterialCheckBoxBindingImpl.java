/*
 * Concrete binding that passes the Material checkbox found in slot 0 of a one-slot mapped array to
 * its base constructor. It then marks itself dirty and requests a rebind whose only work is
 * clearing that flag.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.databinding.ViewDataBinding;

public final class MaterialCheckBoxBindingImpl extends CheckBoxBindingBase  {

    public long mDirtyFlags = -1L;

    public MaterialCheckBoxBindingImpl(View root) {
        super(root,
            ((MaterialCheckBox) mapBindings(null, root, 1, null, null)[0]));
        checkBox.setTag(null);
        setRootTag(root);
        // The flag is set before requestRebind so that hasPendingBindings reports true until the
        // scheduled pass calls executeBindings and resets it to 0.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
