/*
 * Finds the thread details views by id and hands them to ThreadDetailsBinding. It binds no data,
 * so each pass only clears its single dirty bit.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;

public final class ThreadDetailsBindingImpl extends ThreadDetailsBinding 
{
    public ThreadDetailsBindingImpl(View _root) 
    {
        // Eight slots are filled: the root LinearLayout at 0, and slots 1 to 7 from the ids in
        // sViewsWithIds.
        this(_root, mapBindings(null, _root, 8, null, sViewsWithIds));
    }

    private ThreadDetailsBindingImpl(View _root, Object[] bindings) 
    {
        // Arguments follow the parent's parameters, not slot numbers: date is slot 3, subject 2,
        // threadTypeText 6, titleText 4, userNameText 5 and userTypeText 7.
        super(_root, (TextView)bindings[3], (TextView)bindings[2], (TextView)bindings[6], (MaterialTextView)bindings[4], (MaterialTextView)bindings[5], (TextView)bindings[7]);
        ((LinearLayout)bindings[0]).setTag(null);setRootTag(_root);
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
                // No view is changed; the pass only clears the bit.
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
        sViewsWithIds.put(2131363335, 1);
        sViewsWithIds.put(2131362057, 2);
        sViewsWithIds.put(2131362053, 3);
        sViewsWithIds.put(2131362059, 4);
        sViewsWithIds.put(2131362060, 5);
        sViewsWithIds.put(2131362058, 6);
        sViewsWithIds.put(2131363167, 7);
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
