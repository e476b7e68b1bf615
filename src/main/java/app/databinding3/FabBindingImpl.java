/*
 * Concrete binding with no variables: the constructor finds the root, the button and the label,
 * and dirtyFlags only records whether the single empty pass has run.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabBindingImpl extends FabBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Both views are found by id: slot 1 is the action button and slot 2 the label.
        viewIds.put(2131362468, 1);
        viewIds.put(2131362019, 2);
    }

    public long dirtyFlags = -1L;

    public FabBindingImpl(View root) {
        // Three slots, with slot 0 as the root ConstraintLayout.
        this(root, mapBindings(null, root, 3, null, viewIds));
    }

    private FabBindingImpl(View root, Object[] bindings) {
        super(root, (AppCompatTextView) bindings[2], (FloatingActionButton) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // One pending bit so hasPendingBindings() reports work until the first executeBindings().
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // There are no expressions to evaluate, so a pass only clears the pending bit.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no bindable variables, so every id is refused.
        return false;
    }
}
