/*
 * Concrete binding for the blur-buttons layout. The public constructor collects the views, and the
 * private one wires them into the base fields and schedules one pass. The layout has no variables
 * or expressions, so each pass only clears dirtyFlags and setVariable rejects every id.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.branelor.core.ui.customviews.blurkit.BlurLayout;
import com.google.android.material.button.MaterialButton;

public final class BlurButtonsBindingImpl extends BlurButtonsBinding {
    /**
     * Zero means nothing is pending, and any other value makes hasPendingBindings() return true;
     * each access is made under the instance lock.
     */
    public long dirtyFlags;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Id-to-slot map for slots 1 to 4.
        final SparseIntArray sparseIntArray = new SparseIntArray();
        (sViewsWithIds = sparseIntArray).put(2131363335, 1);
        BlurButtonsBindingImpl.sViewsWithIds.put(2131363236, 2);
        BlurButtonsBindingImpl.sViewsWithIds.put(2131361976, 3);
        BlurButtonsBindingImpl.sViewsWithIds.put(2131361982, 4);
    }

    public BlurButtonsBindingImpl(final View view) {
        // Five slots: index 0 receives the tagged root view, and indices 1 to 4 receive the views
        // whose ids appear in sViewsWithIds.
        this(view, mapBindings(null, view, 5, null, sViewsWithIds));
    }

    private BlurButtonsBindingImpl(final View view, final Object[] bindings) {
        // Slots go in constructor order, so slot 3 is firstButton, 4 is secondButton, 0 is the
        // BlurLayout root, 2 is firstText and 1 is secondText.
        this(view, (MaterialButton) bindings[3], (MaterialButton) bindings[4], (BlurLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1]);
        this.blurLayout.setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public BlurButtonsBindingImpl(final View view, final MaterialButton materialButton, final MaterialButton materialButton2, final BlurLayout blurLayout, final TextView textView, final TextView textView2) {
        super(view, materialButton, materialButton2, blurLayout, textView, textView2);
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
