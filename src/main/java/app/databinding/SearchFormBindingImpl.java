/*
 * Concrete binding that maps the layout's views into a 9-slot array in one mapBindings pass,
 * passes six slots to the abstract constructor, then tags the root with this binding. It starts
 * dirty and requests a rebind. There are no variables or observed fields, so executeBindings only
 * clears the flag that hasPendingBindings checks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class SearchFormBindingImpl extends SearchFormBinding  {

    /**
     * Keys are view ids and values are array slots 1 through 8, each used once.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131363260, 1);
        sViewsWithIds.put(2131363364, 2);
        sViewsWithIds.put(2131363258, 3);
        sViewsWithIds.put(2131363257, 4);
        sViewsWithIds.put(2131363259, 5);
        sViewsWithIds.put(2131363261, 6);
        sViewsWithIds.put(2131362334, 7);
        sViewsWithIds.put(2131363325, 8);
    }
    public long mDirtyFlags = -1L;

    public SearchFormBindingImpl(View root) {
        // 9 slots are the 8 from the table plus slot 0 for the root.
        this(root, mapBindings(null, root, 9, null, sViewsWithIds));
    }
    private SearchFormBindingImpl(View root, Object[] bindings) {
        // The casts pick slots by table value: text takes slot 7 and labelFifth takes slot 8,
        // while slots 6 and 2 are cast below. A view of the wrong type in a slot throws
        // ClassCastException.
        super(root
            , (AppCompatEditText) bindings[7]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[8]
            );
        // views the base class keeps no field for are still type-checked
        AppCompatTextView extraLabel = (AppCompatTextView) bindings[6];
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
