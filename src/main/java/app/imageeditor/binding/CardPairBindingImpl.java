/*
 * Binds a layout with no variables or expressions. Its views are gathered into a four-slot array,
 * slots 2 and 3 become the two cards, and a single dirty bit marks the first pass as pending.
 * executeBindings only clears that bit and invalidateAll sets it again, so nothing on screen
 * changes when either runs.
 */
package app.imageeditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardPairBindingImpl extends CardPairBinding {

    /**
     * Maps three view ids to slots 1 to 3 of the bindings array; slot 1 is found but not kept.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131363335, 1);
        viewIdMap.put(2131362695, 2);
        viewIdMap.put(2131362696, 3);
    }

    public CardPairBindingImpl(View view) {
        this(view, mapBindings(null, view, 4, null, viewIdMap));
    }

    // the layout's views are looked up once and handed to the binding
    private CardPairBindingImpl(View view, Object[] bindings) {
        super(view, (MaterialCardView) bindings[2], (MaterialCardView) bindings[3]);
        // All bits are set first, so the binding reads as pending until the initial mask below
        // replaces it.
        dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
