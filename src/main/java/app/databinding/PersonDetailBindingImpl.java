/*
 * Concrete binding that collects the layout's views in a single mapBindings pass, placing each one
 * in the slot the id table assigns, and passes nine of those slots to the abstract constructor. It
 * then tags the root with this binding, starts dirty and requests a rebind. With no variables or
 * observed fields, the rebind only clears the flag that hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class PersonDetailBindingImpl extends PersonDetailBinding  {

    /**
     * Maps view ids to array slots 1 through 12, each slot used once; slot 0 belongs to the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131363243, 1);
        sViewsWithIds.put(2131363364, 2);
        sViewsWithIds.put(2131363241, 3);
        sViewsWithIds.put(2131363240, 4);
        sViewsWithIds.put(2131363242, 5);
        sViewsWithIds.put(2131362544, 6);
        sViewsWithIds.put(2131362542, 7);
        sViewsWithIds.put(2131363296, 8);
        sViewsWithIds.put(2131362090, 9);
        sViewsWithIds.put(2131362086, 10);
        sViewsWithIds.put(2131362843, 11);
        sViewsWithIds.put(2131363325, 12);
    }
    public long mDirtyFlags = -1L;

    public PersonDetailBindingImpl(View root) {
        // 13 slots are the 12 table values plus slot 0.
        this(root, mapBindings(null, root, 13, null, sViewsWithIds));
    }
    private PersonDetailBindingImpl(View root, Object[] bindings) {
        // The casts pick slots by table value: selectionCheck takes slot 9 and recycler takes slot
        // 11, and a view of the wrong type in a slot throws ClassCastException. Slots 10, 7 and 2
        // are cast below instead, so all 13 slots are accounted for.
        super(root
            , (AppCompatCheckedTextView) bindings[9]
            , (LinearLayout) bindings[6]
            , (RecyclerView) bindings[11]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[12]
            );
        // views the base class keeps no field for are still type-checked
        MaterialCardView card = (MaterialCardView) bindings[10];
        LinearLayout innerLayout = (LinearLayout) bindings[7];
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
