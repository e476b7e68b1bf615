/*
 * Binds a layout with no expressions: slots 1 to 3 become the icon, title and subtitle, and the
 * root in slot 0 only has its tag cleared. One dirty bit marks the first pass as pending until
 * executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class IconTextBindingImpl extends IconTextBinding {

    /**
     * Maps the three kept views' ids to slots 1 to 3; slot 0 is found by its binding tag.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362448, 1);
        viewIdMap.put(2131363110, 2);
        viewIdMap.put(2131363111, 3);
    }

    public IconTextBindingImpl(View view) {
        this(view, mapBindings(null, view, 4, null, viewIdMap));
    }

    // the layout's views are looked up once and handed to the binding
    private IconTextBindingImpl(View view, Object[] bindings) {
        super(view, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
        dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Bit 4 is the only one used; its value does not matter, as any nonzero mask means
            // pending and executeBindings clears them all.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        return false;
    }
}
