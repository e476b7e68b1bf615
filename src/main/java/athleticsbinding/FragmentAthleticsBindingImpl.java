/*
 * The concrete athletics binding builds the views from the inflated tree and tracks pending
 * rebinds. The private constructor pulls the views out of a five-slot array, where slot 0 is the
 * root CoordinatorLayout and slots 1 to 4 follow sViewsWithIds. A dirty-flag word, read and
 * written only inside synchronized blocks, records whether a rebind is pending; executeBindings
 * only clears it.
 */
package athleticsbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.app.BR;
import com.branelor.media.athletics.R;
import com.branelor.media.athletics.ui.AthleticsViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public class FragmentAthleticsBindingImpl extends FragmentAthleticsBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is a view's slot in the bindings array, and the casts in the private
        // constructor read the same slots: 2 is the filter button, 4 the list.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.filterButton, 2);
        sViewsWithIds.put(R.id.swipeRefresh, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    private final CoordinatorLayout mboundView0;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentAthleticsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the slot count: the root plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentAthleticsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0: nothing observable is tracked, and onFieldChange never reports a
        // change.
        super(bindingComponent, root, 0, (MaterialButton) bindings[2], (RecyclerView) bindings[4], (SwipeRefreshLayout) bindings[3], (MaterialToolbar) bindings[1]);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; requestRebind then schedules executeBindings,
            // which resets the flags to 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted. Any other id returns false, which tells the caller that
        // this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((AthleticsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(AthleticsViewModel viewModel) {
        // Only stores the model: no flag is set and no rebind is requested.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The layout binds no expressions; the screen wires its views itself.
    }
}
