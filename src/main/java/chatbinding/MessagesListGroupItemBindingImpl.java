/*
 * Builds the group row's binding: the layout has no view with an id read by code, so the id table
 * is empty and the bindings array holds only the root. A pass has nothing to bind and only clears
 * the dirty flag.
 */
package chatbinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.branelor.chat.R;

/**
 * Static layout: the views are looked up once and nothing is bound, so a pass only clears the dirty flag.
 */
public final class MessagesListGroupItemBindingImpl extends MessagesListGroupItemBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    }

    public long mDirtyFlags = -1L;

    public MessagesListGroupItemBindingImpl(View root) {
        // One slot, the root ConstraintLayout; the empty sViewsWithIds adds none.
        this(root, mapBindings(null, root, 1, null, sViewsWithIds));
    }

    private MessagesListGroupItemBindingImpl(View root, Object[] bindings) {
        super(root);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root's plain tag was cleared above; setRootTag then stores this binding on the root
        // under its own key.
        setRootTag(root);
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
