/*
 * Concrete binding that maps the layout's views into an 11-slot array in one pass, using the id
 * table for slot numbers, and passes eight slots to the abstract constructor. After tagging the
 * root with this binding, it starts dirty and requests a rebind. The rebind only clears the flag,
 * because there are no variables or observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class RadioListBindingImpl extends RadioListBinding  {

    /**
     * View ids are keyed to slots 1 through 10, each slot used once; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131363307, 1);
        sViewsWithIds.put(2131363364, 2);
        sViewsWithIds.put(2131363305, 3);
        sViewsWithIds.put(2131363304, 4);
        sViewsWithIds.put(2131363306, 5);
        sViewsWithIds.put(2131362776, 6);
        sViewsWithIds.put(2131362091, 7);
        sViewsWithIds.put(2131362087, 8);
        sViewsWithIds.put(2131362844, 9);
        sViewsWithIds.put(2131363325, 10);
    }
    public long mDirtyFlags = -1L;

    public RadioListBindingImpl(View root) {
        // 11 is the 10 table slots plus slot 0, so table values must stay below 11.
        this(root, mapBindings(null, root, 11, null, sViewsWithIds));
    }
    private RadioListBindingImpl(View root, Object[] bindings) {
        // The casts pick slots by table value: selectAll takes slot 7 and radioGroup takes slot 6.
        // Slots 8 and 2 are cast below and slot 0 is the root, which covers all 11.
        super(root
            , (AppCompatCheckedTextView) bindings[7]
            , (RadioGroup) bindings[6]
            , (RecyclerView) bindings[9]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[10]
            );
        // views the base class keeps no field for are still type-checked
        MaterialCardView card = (MaterialCardView) bindings[8];
        View marker = (View) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
