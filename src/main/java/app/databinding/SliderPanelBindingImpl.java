/*
 * Concrete binding that maps the layout's views into a 10-slot array in one pass, hands eight
 * slots to the abstract constructor and tags the root with this binding. It starts dirty and
 * requests a rebind. Because it has no variables or observed fields, executeBindings just clears
 * the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

public final class SliderPanelBindingImpl extends SliderPanelBinding  {

    /**
     * Keys are view ids and values are array slots 1 through 9, each used once.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131363291, 1);
        sViewsWithIds.put(2131363364, 2);
        sViewsWithIds.put(2131363288, 3);
        sViewsWithIds.put(2131363287, 4);
        sViewsWithIds.put(2131363289, 5);
        sViewsWithIds.put(2131362923, 6);
        sViewsWithIds.put(2131363290, 7);
        sViewsWithIds.put(2131363292, 8);
        sViewsWithIds.put(2131363325, 9);
    }
    public long mDirtyFlags = -1L;

    public SliderPanelBindingImpl(View root) {
        // 10 slots are the 9 table values plus slot 0.
        this(root, mapBindings(null, root, 10, null, sViewsWithIds));
    }
    private SliderPanelBindingImpl(View root, Object[] bindings) {
        // The casts pick slots by table value: slider takes slot 6 and labelSeventh takes slot 9.
        // Slot 2 is cast below and slot 0 is the root, so all 10 slots are used.
        super(root
            , (Slider) bindings[6]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[9]
            );
        // a view the base class keeps no field for is still type-checked
        View marker = (View) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The flag is set before requestRebind so that hasPendingBindings stays true until the
        // scheduled pass reaches executeBindings.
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
