/*
 * Binds a pager-with-tabs layout that has no expressions: slots 2 to 4 become the title, tabs and
 * pager, and one dirty bit marks the first pass as pending until executeBindings clears it. Since
 * setVariable accepts no id, the view model and fragment the base holds are set only through its
 * own setters.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class TabPagerBindingImpl extends TabPagerBinding {

    /**
     * Maps four view ids to slots 1 to 4; slot 1 is found but not kept, and slot 0 is found by its
     * binding tag.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131363335, 1);
        viewIdMap.put(2131363142, 2);
        viewIdMap.put(2131362993, 3);
        viewIdMap.put(2131362722, 4);
    }

    public TabPagerBindingImpl(View view) {
        this(view, mapBindings(null, view, 5, null, viewIdMap));
    }

    // the layout's views are looked up once and handed to the binding
    private TabPagerBindingImpl(View view, Object[] bindings) {
        // Order is reversed from the slots: the pager is slot 4, the tabs slot 3 and the title
        // slot 2.
        super(view, (ViewPager2) bindings[4], (TabLayout) bindings[3], (MaterialTextView) bindings[2]);
        dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Bit 2 is the only one used here; any nonzero mask counts as pending.
            dirtyFlags = 0x2L;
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
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        return false;
    }
}
