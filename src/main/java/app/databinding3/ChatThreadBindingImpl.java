/*
 * Finds the fifteen views ChatThreadBinding exposes by their ids and hands them to it in its
 * parameter order. There are no variables or observables, so a binding pass only clears the dirty
 * bit.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ChatThreadBindingImpl extends ChatThreadBinding 
{
    public ChatThreadBindingImpl(View _root) 
    {
        // Sixteen slots are filled: slot 0 is the root ConstraintLayout, and slots 1 to 15 come
        // from the ids in sViewsWithIds.
        this(_root, mapBindings(null, _root, 16, null, sViewsWithIds));
    }

    private ChatThreadBindingImpl(View _root, Object[] bindings) 
    {
        // Arguments follow ChatThreadBinding's parameters, not slot numbers. For example,
        // actionButton is slot 15 and unreadText is slot 1.
        super(_root, (MaterialButton)bindings[15], (AppCompatTextView)bindings[8], (View)bindings[13], (TextView)bindings[12], (ImageView)bindings[11], (CardView)bindings[6], (ImageView)bindings[9], (ImageView)bindings[2], (ImageView)bindings[7], (AppCompatTextView)bindings[5], (CardView)bindings[4], (RecyclerView)bindings[3], (TimeAgo)bindings[14], (MaterialTextView)bindings[10], (TextView)bindings[1]);
        ((ConstraintLayout)bindings[0]).setTag(null);setRootTag(_root);
        // Setting the single dirty bit before requestRebind() makes the first pass run even though there are
        // no variables to bind.
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // No view is changed; the pass only clears the bit so hasPendingBindings turns false.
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

    /**
     * Starts with every bit set, and the constructor narrows it to 1 before the first pass.
     */
    public long mDirtyFlags = -1L;

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131363297, 1);
        sViewsWithIds.put(2131362455, 2);
        sViewsWithIds.put(2131362822, 3);
        sViewsWithIds.put(2131362734, 4);
        sViewsWithIds.put(2131362670, 5);
        sViewsWithIds.put(2131362081, 6);
        sViewsWithIds.put(2131362469, 7);
        sViewsWithIds.put(2131362019, 8);
        sViewsWithIds.put(2131362389, 9);
        sViewsWithIds.put(2131363109, 10);
        sViewsWithIds.put(2131362035, 11);
        sViewsWithIds.put(2131362034, 12);
        sViewsWithIds.put(2131362033, 13);
        sViewsWithIds.put(2131363066, 14);
        sViewsWithIds.put(2131361997, 15);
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
