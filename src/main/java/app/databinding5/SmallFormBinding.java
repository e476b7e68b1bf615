/*
 * Binding for a smaller form: a ConstraintLayout root with a text view, a linear layout, one
 * RequiredFieldTextInputEditText and a MaterialButton. Views are looked up and type-checked but
 * held only in locals. The binding tags the root, starts dirty, requests one pass that clears the
 * flag, and accepts no variables.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText;
import com.google.android.material.button.MaterialButton;

public final class SmallFormBinding extends ViewDataBinding {
    public long dirtyFlags = -1L;
    public static final SparseIntArray sViewsWithIds;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Four ids fill slots 1 to 4; the public constructor asks for five slots so that slot 0
        // can hold the root.
        sparseIntArray.put(2131363335, 1);
        sViewsWithIds.put(2131362543, 2);
        sViewsWithIds.put(2131363048, 3);
        sViewsWithIds.put(2131362056, 4);
    }

    public SmallFormBinding(final View view) {
        this(view, mapBindings(null, view, 5, null, SmallFormBinding.sViewsWithIds));
    }

    private SmallFormBinding(final View view, final Object[] bindings) {
        super(null, view, 0);
        final MaterialButton materialButton = (MaterialButton)bindings[4];
        final LinearLayout linearLayout = (LinearLayout)bindings[2];
        final RequiredFieldTextInputEditText requiredFieldTextInputEditText = (RequiredFieldTextInputEditText)bindings[3];
        final TextView textView = (TextView)bindings[1];
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The pass is scheduled rather than run inline; when it runs, executeBindings() resets
        // dirtyFlags and hasPendingBindings() turns false.
        requestRebind();
    }


    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings() and invalidateAll() use, so it sees a
        // settled value.
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        return false;
    }
}
