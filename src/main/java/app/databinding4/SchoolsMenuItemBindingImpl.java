/*
 * Binds one school row: executeBindings writes the school's name into the title and makes it bold
 * when the school's id equals the view model's selected id. The dirtyFlags bits decide how much
 * runs. Bit 8, from invalidateAll, redraws the name and the style. Bit 4, from setViewModel, and
 * bit 1, from a change in the observed selectedSchoolId, only recompute the style and register the
 * LiveData again. Here the view model arrives through setViewModel, which also notifies property
 * listeners.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.branelor.media.BR;
import com.branelor.media.organization.ui.SchoolsMenuViewModel;


public final class SchoolsMenuItemBindingImpl extends SchoolsMenuItemBinding {
    /**
     * Logo and icon are found by id, into slots 2 and 3; the root and title, whose tags the
     * constructor clears, take slots 0 and 1.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Pending work bits: 1 from onFieldChange, 4 from setViewModel and 8 from invalidateAll; each
     * pass clears them under the lock before it reads the inputs.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(2131362449, 2);
        sparseIntArray.put(2131362464, 3);
    }

    public SchoolsMenuItemBindingImpl(View view) {
        this(view, mapBindings(null, view, 4, null, VIEW_IDS));
    }

    private SchoolsMenuItemBindingImpl(final View view, final Object[] views) {
        super(view, (TextView) views[1], (AppCompatImageView) views[3], (ImageView) views[2]);
        this.dirtyFlags = -1L;
        // Clears the binding tags, stores this binding on the root, and then sets bit 8 and calls
        // requestRebind to schedule a full first bind.
        this.titleView.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        schools.School school = this.uiState;
        SchoolsMenuViewModel schoolsMenuViewModel = this.viewModel;
        // Example: after setViewModel alone flags is 4, so 4 & 15 = 4 registers the new LiveData
        // and restyles the title, while 4 & 10 = 0 leaves the name as it was.
        long changedFlags = flags & 15;
        boolean isSelected = false;
        String name = null;
        if (changedFlags != 0) {
            long schoolId = school != null ? school.getId() : 0L;
            LiveData liveData;
            if (schoolsMenuViewModel != null) {
                liveData = schoolsMenuViewModel.selectedSchoolId;
            } else {
                liveData = null;
            }
            // Replaces any earlier registration in slot 0; with no view model the registration is
            // dropped and selectedId falls back to null.
            updateLiveDataRegistration(0, liveData);
            Long selectedId;
            if (liveData != null) {
                selectedId = (Long) liveData.getValue();
            } else {
                selectedId = null;
            }
            // The school is highlighted when its id matches the selected one (missing ids count as 0).
            if (schoolId == (selectedId == null ? 0L : selectedId.longValue())) {
                isSelected = true;
            }
            if ((flags & 10) != 0 && school != null) {
                name = school.getName();
            }
        }
        // Bit 2 or 8 rewrites the name; a null school writes null, which empties the title.
        if ((flags & 10) != 0) {
            // setContentDescription needs API level 4, so older devices skip it.
            if (getBuildSdkInt() >= 4) {
                this.titleView.setContentDescription(name);
            }
            TextViewBindingAdapter.setText(this.titleView, name);
        }
        if (changedFlags != 0) {
            // A null typeface makes the platform use its default family in the chosen weight.
            this.titleView.setTypeface(null, isSelected ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        boolean changed;
        // Only slot 0 is observed; fieldId 0 means the whole value changed, and bit 1 restyles the
        // title without rewriting the name.
        if (localFieldId != 0) {
            return false;
        }
        LiveData liveData = (LiveData) value;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                changed = true;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    @Override
    public final void setViewModel(SchoolsMenuViewModel schoolsMenuViewModel) {
        this.viewModel = schoolsMenuViewModel;
        synchronized (this) {
            // Bit 4 triggers the style pass that registers the new view model's LiveData;
            // notifyPropertyChanged tells listeners on this binding that the viewModel property
            // changed.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (BR.viewModel == variableId) {
            // Delegates to setViewModel, so the same bit-4 rebind follows; any other id returns
            // false.
            setViewModel((SchoolsMenuViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
