/*
 * Concrete binding that takes its single checked text view from slot 0 of the mapped view array,
 * marks itself dirty and asks for a rebind. It has no variables and no observed fields, so a
 * rebind only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.ViewDataBinding;

public final class CheckedItemBindingImpl extends CheckedItemBinding  {

    public long mDirtyFlags = -1L;

    public CheckedItemBindingImpl(View root) {
        // mapBindings fills a one-slot array, and slot 0 must be a checked text view or the cast
        // throws ClassCastException.
        super(root,
            ((AppCompatCheckedTextView) mapBindings(null, root, 1, null, null)[0]));
        checkedItem.setTag(null);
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
