/*
 * Concrete binding for the schools sheet: it pulls the sheet's views out of the inflated tree into
 * a ten-slot array, hands them to the parent's constructor, and keeps a single pending flag. It
 * has no variables or expressions, so a rebind only clears that flag.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

public final class DocumentListBindingImpl extends DocumentListBinding {
    /**
     * mapBindings puts each view whose id is a key here into the array slot named by its value;
     * slot 0 holds the root.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Set to 2 by invalidateAll and cleared by executeBindings; hasPendingBindings reports whether
     * it is nonzero.
     */
    public long pendingFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(2131362980, 1);
        sparseIntArray.put(2131363050, 2);
        sparseIntArray.put(2131362329, 3);
        sparseIntArray.put(2131362979, 4);
        sparseIntArray.put(2131362872, 5);
        sparseIntArray.put(2131362978, 6);
        sparseIntArray.put(2131362044, 7);
        sparseIntArray.put(2131362050, 8);
        sparseIntArray.put(2131362064, 9);
    }

    public DocumentListBindingImpl(View view) {
        // Ten slots: the root in slot 0 and the nine mapped views in slots 1 to 9.
        this(view, mapBindings(null, view, 10, null, VIEW_IDS));
    }

    private DocumentListBindingImpl(View view, Object[] bindings) {
        // Slots reach the parent's parameters out of order: 7, 8 and 9 are the three buttons, 0
        // the root layout, 3 the text input, 5 and 6 the two lists, 4 the floating button and 1
        // the TextView.
        this(view, (MaterialButton) bindings[7], (MaterialButton) bindings[8], (MaterialButton) bindings[9],
                (ConstraintLayout) bindings[0], (TextInputEditText) bindings[3], (RecyclerView) bindings[5],
                (RecyclerView) bindings[6], (FloatingActionButton) bindings[4], (TextView) bindings[1]);
        // Drops the tag the inflated root carried; setRootTag then stores this binding on the view
        // so the library can find it from the view later, and invalidateAll schedules the first
        // pass.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public DocumentListBindingImpl(View view, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, ConstraintLayout constraintLayout, TextInputEditText textInputEditText, RecyclerView recyclerView, RecyclerView recyclerView2, FloatingActionButton floatingActionButton, TextView textView) {
        super(view, materialButton, materialButton2, materialButton3, constraintLayout, textInputEditText, recyclerView, recyclerView2, floatingActionButton, textView);
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        // No field is ever registered for observation, so no change can require a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // The binding declares no variables, so every id is refused.
        return false;
    }
}
