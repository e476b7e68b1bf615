/*
 * Concrete settings binding. mapBindings places the layout's views into thirteen slots, and the
 * constructor passes nine of them, not counting the root, to the base class. No data is bound, so
 * the single dirty bit 1 only records that the first or a forced rebind is pending until
 * executeBindings clears it.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SettingsBindingImpl extends SettingsBinding {
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        // These are view id to slot pairs for mapBindings; slots 1, 9 and 10 are mapped but not
        // handed to the base class.
        sparseIntArray.put(2131361938, 1);
        sparseIntArray.put(2131363077, 2);
        sparseIntArray.put(2131362085, 3);
        sparseIntArray.put(2131362990, 4);
        sparseIntArray.put(2131362083, 5);
        sparseIntArray.put(2131363102, 6);
        sparseIntArray.put(2131363101, 7);
        sparseIntArray.put(2131362826, 8);
        sparseIntArray.put(2131362082, 9);
        sparseIntArray.put(2131363095, 10);
        sparseIntArray.put(2131363112, 11);
        sparseIntArray.put(2131362822, 12);
    }

    public SettingsBindingImpl(View view) {
        this(view, mapBindings(null, view, 13, null, sViewIds));
    }

    private SettingsBindingImpl(View view, Object[] bindings) {
        // Slot to argument: 5 is the left card, 3 the right card, 12 the left list, 8 the right
        // list, 4 the switch, 2 the toolbar, 7 the title, 6 the summary and 11 the footer. Each
        // cast must match the view at its slot.
        super(view, (CardView) bindings[5], (CardView) bindings[3], (RecyclerView) bindings[12], (RecyclerView) bindings[8], (SwitchMaterial) bindings[4], (MaterialToolbar) bindings[2], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[11]);
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is rejected.
        return false;
    }
}
