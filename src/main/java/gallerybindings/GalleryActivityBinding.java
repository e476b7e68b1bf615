/*
 * Holds the gallery screen's pager and navigation button, looked up once by id. Construction ends
 * with invalidateAll, which marks one pending pass, and executeBindings clears it.
 */
package gallerybindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.gallery.databinding.GalleryBinding;

import com.branelor.gallery.R;

/**
 * Static layout: the views are looked up once and nothing is bound, so a pass only clears the dirty flag.
 */
public final class GalleryActivityBinding extends GalleryBinding {
    /**
     * Maps each id to its slot: the pager fills slot 1 and navigationButton fills slot 2. Slot 0
     * is the root, which is why mapBindings is asked for 3 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.navigationButton, 2);
    }

    public long mDirtyFlags = -1L;

    public GalleryActivityBinding(View root) {
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private GalleryActivityBinding(View root, Object[] bindings) {
        // The superclass takes the button before the pager, the reverse of slot order, so
        // bindings[2] is passed first.
        super(root, (ImageButton) bindings[2], (ViewPager2) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
