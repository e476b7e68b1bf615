/*
 * Concrete MaterialCheckBoxBinding that takes slot 0 of a one-slot mapped array as checkBox, tags
 * the root with this binding and starts dirty. The rebind it requests only clears that flag, since
 * there are no variables or observed fields.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.databinding.ViewDataBinding;

public final class MaterialCheckBoxBindingImpl2 extends MaterialCheckBoxBinding  {

    public long mDirtyFlags = -1L;

    public MaterialCheckBoxBindingImpl2(View root) {
        super(root,
            ((MaterialCheckBox) mapBindings(null, root, 1, null, null)[0]));
        checkBox.setTag(null);
        setRootTag(root);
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

    /**
     * Any non-zero value counts as pending, including the -1 the field holds before the
     * constructor sets it to 1.
     */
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

    /**
     * No variables exist, so every id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
