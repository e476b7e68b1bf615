/*
 * Fills the staff list toolbar from the bound StaffViewModel. The current school's name becomes
 * the subtitle and the current section's name becomes the title. Both values come from LiveData
 * registered in slots 0 and 1. A change in either slot sets its own bit in dirtyFlags, and a full
 * invalidation sets bit 8. executeBindings then reloads only the parts whose bits are set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.media.BR;
import com.branelor.media.staff.ui.StaffViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import schools.School;
import schools.DiningHeaderInfo;

public final class StaffListBindingImpl extends StaffListBinding {
    /**
     * Maps view ids in the layout to array slots for mapBindings. Slots 0 and 1 are read below as
     * the coordinator layout and the toolbar, and they are not in this map.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(2131361938, 2);
        viewIdToIndex.put(2131362950, 3);
        viewIdToIndex.put(2131362151, 4);
        viewIdToIndex.put(2131363340, 5);
        viewIdToIndex.put(2131362863, 6);
    }

    /**
     * Starts with every bit set; the constructor narrows it to 8 before the first rebind.
     */
    public long dirtyFlags = -1;

    public StaffListBindingImpl(View root) {
        this(root, mapBindings(null, root, 7, null, viewIdToIndex));
    }

    private StaffListBindingImpl(View root, Object[] bindings) {
        // Slots are passed in the order the base constructor expects: 6 is the recycler, 3 the
        // refresh layout, 1 the toolbar and 5 the footer text.
        super(root, (RecyclerView) bindings[6], (SwipeRefreshLayout) bindings[3], (MaterialToolbar) bindings[1], (MaterialTextView) bindings[5]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[2];
        ConstraintLayout schoolGlanceCard = (ConstraintLayout) bindings[4];

        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Bit 8 is included in both the school mask 13 and the section mask 14, so the first
            // pass fills both the title and the subtitle.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        StaffViewModel model = viewModel;
        String headerTitle = null;
        String schoolName = null;
        // Mask 15 covers every bit; with nothing pending, neither LiveData is read or registered
        // again.
        if ((flags & 15L) != 0) {
            // Example: flags 2 (only the section changed) gives 13 & 2 = 0, so the school is
            // skipped, and 14 & 2 = 2, so only the title is reloaded.
            if ((flags & 13L) != 0) {
                LiveData schoolLiveData = model != null ? model.getCurrentSchool() : null;
                // Registering again on each pass makes the binding follow whichever LiveData the
                // model returns now, including a new model after setVariable.
                updateLiveDataRegistration(0, schoolLiveData);
                School school = schoolLiveData != null ? (School) schoolLiveData.getValue() : null;
                // A null model, LiveData or value leaves schoolName null, and that null is then
                // written as the subtitle.
                if (school != null) {
                    schoolName = school.getName();
                }
            }
            if ((flags & 14L) != 0) {
                LiveData sectionLiveData = model != null ? model.getCurrentSection() : null;
                updateLiveDataRegistration(1, sectionLiveData);
                DiningHeaderInfo section = sectionLiveData != null ? (DiningHeaderInfo) sectionLiveData.getValue() : null;
                if (section != null) {
                    headerTitle = section.getName();
                }
            }
        }
        // The views are written only after both reads, and only for the parts whose bits were set.
        if ((flags & 13L) != 0) {
            toolbar.setSubtitle(schoolName);
        }
        if ((flags & 14L) != 0) {
            toolbar.setTitle(headerTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object obj, int id) {
        // Slot 1 is the section LiveData and sets bit 2. Slot 0 goes to onChangeViewModelField and
        // sets bit 1. Any other slot, or any property id other than 0, returns false, so no rebind
        // is requested.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            LiveData liveData = (LiveData) obj;
            if (id != 0) {
                return false;
            }
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        LiveData liveData = (LiveData) obj;
        return onChangeViewModelField(id);
    }

    /**
     * Returns true only for property id 0, after setting bit 1; the binding then schedules a
     * rebind.
     */
    public final boolean onChangeViewModelField(int id) {
        if (id != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // A new view model invalidates everything, so the next pass registers both LiveData values
        // from the new model.
        if (BR.viewModel == variableId) {
            this.viewModel = (StaffViewModel) variable;
            invalidateAll();
            return true;
        }
        return false;
    }
}
