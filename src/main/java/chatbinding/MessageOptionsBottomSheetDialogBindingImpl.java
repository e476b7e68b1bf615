/*
 * Builds the options sheet's binding from an inflated root: mapBindings looks up the root and the
 * five text views by id, the constructor hands them to the base fields, and the dirty flag only
 * records whether a pass is pending.
 */
package chatbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.branelor.chat.R;

/**
 * Static layout: the views are looked up once and nothing is bound, so a pass only clears the dirty flag.
 */
public final class MessageOptionsBottomSheetDialogBindingImpl extends MessageOptionsBottomSheetDialogBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root LinearLayout, so the
     * text views take slots 1 to 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.statusText, 1);
        sViewsWithIds.put(R.id.countText, 2);
        sViewsWithIds.put(R.id.btnReportMessage, 3);
        sViewsWithIds.put(R.id.btnReportMessageDisabled, 4);
        sViewsWithIds.put(R.id.btnRemoveFlag, 5);
    }

    public long mDirtyFlags = -1L;

    public MessageOptionsBottomSheetDialogBindingImpl(View root) {
        // Six slots: the root plus the five ids above.
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private MessageOptionsBottomSheetDialogBindingImpl(View root, Object[] bindings) {
        super(root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the first pass pending so the framework runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
