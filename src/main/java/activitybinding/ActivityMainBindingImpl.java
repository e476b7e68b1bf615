/*
 * Implements the activity_main binding. A static table maps each view id to a slot, mapBindings
 * fills a nine-slot array from the inflated tree, and the private constructor hands the slots to
 * ActivityMainBinding by index. mDirtyFlags tracks pending work under the object's lock:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reads it.
 */
package activitybinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.branelor.app.BR;
import com.branelor.app.R;
import com.branelor.app.main.activity.MainActivityViewModel;
import com.branelor.core.ui.customviews.BadgeView;
import com.branelor.core.ui.customviews.BranelorSwitch;
import com.google.android.material.button.MaterialButton;

public class ActivityMainBindingImpl extends ActivityMainBinding {
    /**
     * Slot 0 is the root ConstraintLayout, so the ids fill slots 1 to 8. nav_host_fragment gets
     * slot 6, but no field or constructor argument takes that slot.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menuButton, 1);
        sViewsWithIds.put(R.id.tvMenu, 2);
        sViewsWithIds.put(R.id.branelorSwitch, 3);
        sViewsWithIds.put(R.id.homeButton, 4);
        sViewsWithIds.put(R.id.roomsMenuBadgeView, 5);
        sViewsWithIds.put(R.id.nav_host_fragment, 6);
        sViewsWithIds.put(R.id.progressOverlay, 7);
        sViewsWithIds.put(R.id.progressSpinner, 8);
    }

    private final ConstraintLayout mboundView0;
    /**
     * Starts at -1 with every bit set, so the binding counts as pending even before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the slot count: the root plus the eight ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's order, not the slot order: slot 3 is
        // the switch, 4 the home button, 1 the menu button, 7 the overlay, 8 the spinner, 5 the
        // badge and 2 the menu text. The 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0, (BranelorSwitch) bindings[3], (MaterialButton) bindings[4], (AppCompatImageButton) bindings[1], (View) bindings[7], (ProgressBar) bindings[8], (BadgeView) bindings[5], (TextView) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only the viewModel variable is accepted here; any other id returns false, telling the
        // caller the variable was not set.
        if (BR.viewModel == variableId) {
            setViewModel((MainActivityViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(MainActivityViewModel viewModel) {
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
        // The layout binds no expressions; the view model is only held for the activity.
    }
}
