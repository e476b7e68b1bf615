/*
 * Binds a card layout with no expressions: slots 1 to 3 become the TimeAgo view and the two texts,
 * and the CardView in slot 0 only has its tag cleared. One dirty bit marks the first pass as
 * pending until executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.TimeAgo;

public final class TimeAgoCardBindingImpl extends TimeAgoCardBinding {

    /**
     * Maps the three kept views' ids to slots 1 to 3; the card in slot 0 is found by its binding
     * tag.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131363062, 1);
        viewIdMap.put(2131363097, 2);
        viewIdMap.put(2131363100, 3);
    }

    public TimeAgoCardBindingImpl(View view) {
        this(view, mapBindings(null, view, 4, null, viewIdMap));
    }

    // the layout's views are looked up once and handed to the binding
    private TimeAgoCardBindingImpl(View view, Object[] bindings) {
        super(view, (TimeAgo) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
        dirtyFlags = -1;
        ((CardView) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            // The value 0x1 only signals pending work; invalidateAll sets the same bit, and
            // executeBindings clears it without touching any view.
            dirtyFlags = 0x1L;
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
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        return false;
    }
}
