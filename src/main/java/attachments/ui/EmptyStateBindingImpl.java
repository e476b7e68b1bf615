/*
 * Binding for a layout with several root views: mapBindings fills the RecyclerView and text view
 * slots from across the views array, and the first view becomes the base root. Because nothing is
 * bound, executeBindings only clears the dirty bit, and setVariable rejects every id.
 */
package attachments.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class EmptyStateBindingImpl extends EmptyStateBinding {
    public long dirtyFlags = -1L;

    public EmptyStateBindingImpl(View[] views) {
        this(views, mapBindings(null, views, 2, null, null));
    }

    private EmptyStateBindingImpl(View[] views, Object[] bindings) {
        // views must hold at least one view, because views[0] is passed up as the root.
        super(views[0], (RecyclerView) bindings[0], (MaterialTextView) bindings[1]);
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        // The array overload tags every root view with this binding, not just the first.
        setRootTag(views);
        synchronized (this) {
            // Only one bit is used. executeBindings() just clears it, because no view here gets a bound value.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // No variables exist, so every variable id returns false.
        return false;
    }
}
