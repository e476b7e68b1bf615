/*
 * Binding for a form layout with a ConstraintLayout root, a text view, a linear layout, two
 * TextInputEditTexts and two MaterialButtons. The public constructor builds the slot array from
 * sViewsWithIds, and the private one casts each slot into a public field, tags the root and
 * requests a first pass. Nothing is bound, so that pass, and any later one after invalidateAll(),
 * only resets dirtyFlags.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FormBinding extends ViewDataBinding {
    /**
     * The constructor overwrites the -1 start with 1 before requestRebind() runs.
     */
    public long dirtyFlags = -1L;
    public static final SparseIntArray sViewsWithIds;
    public final MaterialButton materialButton;
    public final MaterialButton materialButton2;
    public final LinearLayout linearLayout;
    public final TextInputEditText textInputEditText;
    public final TextInputEditText textInputEditText2;
    public final TextView textView;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Six ids map to slots 1 to 6, and slot 0 stays free for the root view.
        sparseIntArray.put(2131363335, 1);
        sViewsWithIds.put(2131362543, 2);
        sViewsWithIds.put(2131363042, 3);
        sViewsWithIds.put(2131363046, 4);
        sViewsWithIds.put(2131362041, 5);
        sViewsWithIds.put(2131362044, 6);
    }

    public FormBinding(final View view) {
        // The seven slots are the root plus the six mapped children.
        this(view, mapBindings(null, view, 7, null, FormBinding.sViewsWithIds));
    }

    private FormBinding(final View view, final Object[] bindings) {
        super(null, view, 0);
        // Slots 5 and 6 are the buttons, 2 is the linear layout, 3 and 4 are the edit texts and 1
        // is the text view. A layout whose view types differ fails here with ClassCastException.
        this.materialButton = (MaterialButton)bindings[5];
        this.materialButton2 = (MaterialButton)bindings[6];
        this.linearLayout = (LinearLayout)bindings[2];
        this.textInputEditText = (TextInputEditText)bindings[3];
        this.textInputEditText2 = (TextInputEditText)bindings[4];
        this.textView = (TextView)bindings[1];
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        setRootTag(view);
        synchronized (this) {
            // Dirty flag 1 makes the pending pass run, and executeBindings() then clears it.
            this.dirtyFlags = 1L;
        }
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
