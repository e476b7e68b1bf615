/*
 * Keeps a single dirty flag for a layout with nothing to bind: construction marks it dirty and
 * requests a rebind, executeBindings just clears it, and hasPendingBindings reports it.
 */
package corebindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding with the root view alone; the layout binds no variables.
 */
public final class ProgressIndicatorDialogBinding extends ViewDataBinding {
    /**
     * Nonzero means a rebind is pending; the constructor's invalidateAll replaces the -1 with 1.
     */
    public long dirtyFlags = -1L;

    public ProgressIndicatorDialogBinding(final View view) {
        this(view, mapBindings(null, view, 1, null, null));
    }

    private ProgressIndicatorDialogBinding(final View view, final Object[] bindings) {
        super(null, view, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Taken under the same lock as the flag's reads and writes in hasPendingBindings and
            // invalidateAll.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        return false;
    }
}
