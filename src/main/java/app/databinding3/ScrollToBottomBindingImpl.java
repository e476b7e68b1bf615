/*
 * Looks up the button and the count text by id and passes them to ScrollToBottomBinding. With no
 * variables or observables, a binding pass only clears the dirty bit.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ScrollToBottomBindingImpl extends ScrollToBottomBinding 
{
    public ScrollToBottomBindingImpl(View _root) 
    {
        // Three slots are filled: the root at 0, and slots 1 and 2 from the ids in sViewsWithIds.
        this(_root, mapBindings(null, _root, 3, null, sViewsWithIds));
    }

    private ScrollToBottomBindingImpl(View _root, Object[] bindings) 
    {
        // Slot 2 becomes newMessageCount and slot 1 becomes scrollToBottomButton, matching the
        // parent's parameter order.
        super(_root, (AppCompatTextView)bindings[2], (FloatingActionButton)bindings[1]);
        ((ConstraintLayout)bindings[0]).setTag(null);setRootTag(_root);
        synchronized(this) {
            // Setting one bit lets the first pass run, and hasPendingBindings turns false after
            // it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Nothing is observed, so field changes are ignored.
        return false;
    }

    public long mDirtyFlags = -1L;

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362468, 1);
        sViewsWithIds.put(2131362019, 2);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected.
        return false;
    }
}
