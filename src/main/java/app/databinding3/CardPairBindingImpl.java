package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.r_2;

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
        this(root, r_2.k(root, 4, VIEW_IDS));
    }

    // Takes the views already mapped from the layout so they can be handed to the base constructor
    private CardPairBindingImpl(final View root, final Object[] objArray) {
        // Slot 3 becomes the first card and slot 2 the second, not in array order.
        super(root, (MaterialCardView) objArray[3], (MaterialCardView) objArray[2]);
        dirtyFlags = -1L;
        ((ConstraintLayout) objArray[0]).setTag(null);
        r(root);
        synchronized (this) {
            // The value 1 makes h() report a pending binding until e() first runs.
            dirtyFlags = 1L;
        }
        o();
    }

    @Override
    public final boolean h() {
        synchronized (this) {
            return dirtyFlags !=0L;
        }
    }

    @Override
    public final boolean m(final int id, final int flag, final Object object) {
        return false;
    }

    @Override
    public final void e() {
        // With no variables the pass only clears the flags, so h() becomes false.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
