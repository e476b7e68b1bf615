/*
 * Concrete binding that finds the layout's views in one mapBindings pass, using the id table to
 * choose each view's slot, then hands the slots to the abstract constructor in the order its
 * fields expect. It starts dirty and requests a rebind. Because there are no variables or observed
 * fields, executeBindings only clears the flag that hasPendingBindings checks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginFormBindingImpl extends LoginFormBinding  {

    /**
     * Keys are view ids and values are slots in the array that mapBindings returns. Values 1
     * through 11 are each used once, and slot 0 is left for the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131363302, 1);
        sViewsWithIds.put(2131363364, 2);
        sViewsWithIds.put(2131363300, 3);
        sViewsWithIds.put(2131363303, 4);
        sViewsWithIds.put(2131363301, 5);
        sViewsWithIds.put(2131363299, 6);
        sViewsWithIds.put(2131362043, 7);
        sViewsWithIds.put(2131363040, 8);
        sViewsWithIds.put(2131362331, 9);
        sViewsWithIds.put(2131363298, 10);
        sViewsWithIds.put(2131363325, 11);
    }
    public long mDirtyFlags = -1L;

    public LoginFormBindingImpl(View root) {
        // An array size of 12 is the 11 table slots plus slot 0, so every value in the table must
        // stay below 12.
        this(root, mapBindings(null, root, 12, null, sViewsWithIds));
    }
    private LoginFormBindingImpl(View root, Object[] bindings) {
        // Each cast picks a slot by its table value: loginButton gets slot 7 and passwordInput
        // gets slot 9. A view of another type in that slot throws ClassCastException.
        super(root
            , (MaterialButton) bindings[7]
            , (TextInputEditText) bindings[9]
            , (TextInputLayout) bindings[8]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[11]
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
