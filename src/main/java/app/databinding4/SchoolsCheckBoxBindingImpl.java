/*
 * Binds one subscribe-list row: executeBindings copies the school's name and selected state into
 * the title and checkbox, and makes the title bold when the school's id equals the view model's
 * selected id. The work is driven by dirtyFlags: bit 8, from invalidateAll or setVariable, redraws
 * everything, while bit 1, set when the observed selectedSchoolId changes, only recomputes the
 * bold style. The LiveData is registered again on each such pass, so a new view model is observed
 * in place of the old one.
 */
package app.databinding4;


import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.branelor.media.BR;
import com.branelor.media.organization.ui.SchoolsMenuViewModel;
import com.google.android.material.checkbox.MaterialCheckBox;


public final class SchoolsCheckBoxBindingImpl extends SchoolsCheckBoxBinding {
    /**
     * Only the logo is found by id, into slot 3; the root, title and checkbox, whose tags the
     * constructor clears, fill slots 0, 1 and 2.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Pending work bits: 1 from onFieldChange and 8 from invalidateAll; executeBindings reads and
     * clears them under the lock.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(2131362449, 3);
    }

    public SchoolsCheckBoxBindingImpl(View view) {
        // Four slots: root, title, checkbox and logo.
        this(view, mapBindings(null, view, 4, null, VIEW_IDS));
    }

    private SchoolsCheckBoxBindingImpl(final View view, final Object[] views) {
        super(view, (MaterialCheckBox) views[2], (TextView) views[1], (ImageView) views[3]);
        this.dirtyFlags = -1L;
        // Clears the binding tags of the mapped views, stores this binding on the root with
        // setRootTag, and then sets bit 8 and calls requestRebind to schedule a full first bind.
        this.checkBox.setTag(null);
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
            // Because the flags are read and cleared under the lock, a change that arrives while
            // this pass runs sets new bits for the next pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        schools.School school = this.uiState;
        SchoolsMenuViewModel schoolsMenuViewModel = this.viewModel;
        // Mask 15 covers every bit, and mask 10 covers bits 2 and 8. After a selection change
        // flags is 1, so 1 & 15 = 1 recomputes the style, but 1 & 10 = 0 leaves the checkbox and
        // name untouched; after invalidateAll flags is 8, and both masks match.
        long changedFlags = flags & 15;
        String name = null;
        boolean checked = false;
        boolean isSelected;
        if (changedFlags != 0) {
            long schoolId = school != null ? school.getId() : 0L;
            LiveData liveData;
            if (schoolsMenuViewModel != null) {
                liveData = schoolsMenuViewModel.selectedSchoolId;
            } else {
                liveData = null;
            }
            // Observes the LiveData in slot 0 in place of any earlier one, or drops the
            // registration when there is no view model; changes reach onFieldChange only while a
            // lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, liveData);
            Long selectedId;
            if (liveData != null) {
                selectedId = (Long) liveData.getValue();
            } else {
                selectedId = null;
            }
            // The school is highlighted when its id matches the selected one (missing ids count as 0).
            isSelected = schoolId == (selectedId == null ? 0L : selectedId.longValue());
            // Name and checked state are read only when bit 2 or 8 is set; a null school leaves
            // them null and false, which empties the title and unchecks the box.
            if ((flags & 10) != 0 && school != null) {
                checked = school.isSelected();
                name = school.getName();
            }
        } else {
            isSelected = false;
        }
        if ((flags & 10) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
            TextViewBindingAdapter.setText(this.titleView, name);
            // setContentDescription needs API level 4, so the guard skips it on older devices.
            if (getBuildSdkInt() >= 4) {
                this.checkBox.setContentDescription(name);
                this.titleView.setContentDescription(name);
            }
        }
        if (changedFlags != 0) {
            // With a null typeface the platform uses its default family, so the title is drawn in
            // that family, bold or normal.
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
        // Only slot 0, the selected-id LiveData, is observed, and fieldId 0 means its value
        // changed as a whole. Setting bit 1 and returning true makes the library schedule a rebind
        // that touches only the style.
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
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone matches both masks in executeBindings, so the next pass redraws every
            // view.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Only the view model can be set this way, and uiState is not reachable through this
        // method. The full invalidate makes the next pass register the new view model's LiveData.
        if (BR.viewModel == variableId) {
            this.viewModel = (SchoolsMenuViewModel) variable;
            invalidateAll();
            return true;
        }
        return false;
    }
}
