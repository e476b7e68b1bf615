package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * The only work done is clearing the initial dirty state.
 */
public final class CardPairBindingImpl extends CardPairBindingBase {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(2131363335, 1);
        VIEW_IDS.put(2131362241, 2);
        VIEW_IDS.put(2131362227, 3);
    }

    public long dirtyFlags;

    public CardPairBindingImpl(final View root) {
        this(root, mapBindings(null, root, 4, null, VIEW_IDS));
    }

    // Takes the views already mapped from the layout so they can be handed to the base constructor
    private CardPairBindingImpl(final View root, final Object[] objArray) {
        // Slot 3 becomes the first card and slot 2 the second, not in array order.
        super(root, (MaterialCardView) objArray[3], (MaterialCardView) objArray[2]);
        dirtyFlags = -1L;
        ((ConstraintLayout) objArray[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // The value 1 makes hasPendingBindings() report a pending binding until executeBindings() first runs.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags !=0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int id, final Object object, final int flag) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // With no variables the pass only clears the flags, so hasPendingBindings() becomes false.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
