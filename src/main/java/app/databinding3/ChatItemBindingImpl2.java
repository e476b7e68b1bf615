/*
 * Wraps a message row's views as a ThreadItemBinding without binding any data: it looks views up
 * by id and exposes them. The failed-send icon and the Info button are not constructor parameters
 * of ThreadItemBinding, so they are assigned afterwards. Its single dirty bit only lets the first
 * pass run and makes hasPendingBindings report false after it; executeBindings changes no view.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;

public final class ChatItemBindingImpl2 extends ThreadItemBinding 
{

    /**
     * Takes the views in ThreadItemBinding's parameter order, and the parent then stores them
     * under its own field names.
     */
    public ChatItemBindingImpl2(View _root, AppCompatTextView actionText, MaterialButton date, AppCompatTextView icon, CardView innerCard, CardView cardContainer, ConstraintLayout closeButton, ConstraintLayout moreButton, AppCompatTextView optionsButton, AppCompatTextView subject, RecyclerView threadCard, TimeAgo threadRecycler, AppCompatTextView timeAgo) 
    {
        super(_root, actionText, date, icon, innerCard, cardContainer, closeButton, moreButton, optionsButton, subject, threadCard, threadRecycler, timeAgo);
    }

    public ChatItemBindingImpl2(View root) {
        // Thirteen slots are filled: slot 0 is the root, and slots 1 to 12 except 8 come from the
        // view ids in sViewsWithIds.
        this(root, mapBindings(null, root, 13, null, sViewsWithIds));
    }

    // Constructor order differs from slot order: slot 0 is the root ConstraintLayout (the row's
    // root and the layout whose constraints a failed send changes), slot 1 the RecyclerView, and
    // the time (slot 9) is a TimeAgo, which shows the message's date as a time ago.
    private ChatItemBindingImpl2(View root, Object[] bindings) {
        this(root, (AppCompatTextView) bindings[5], (MaterialButton) bindings[11], (AppCompatTextView) bindings[3], (CardView) bindings[2], (CardView) bindings[4], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[6], (RecyclerView) bindings[1], (TimeAgo) bindings[9], (AppCompatTextView) bindings[9]);
        // These are assigned after this(...) returns, because the parent constructor takes no
        // parameters for them; until this point both are null.
        ivMessageFailed = (ImageView) bindings[10];
        bInfo = (MaterialButton) bindings[12];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // invalidateAll sets the single dirty bit and requests the first pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound here. Clearing the bits is what makes hasPendingBindings report
            // false afterwards.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observables are registered (zero local fields), so every change is ignored.
        return false;
    }

    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to 1.
     */
    public long mDirtyFlags = -1L;

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362822, 1);
        sViewsWithIds.put(2131362734, 2);
        sViewsWithIds.put(2131362670, 3);
        sViewsWithIds.put(2131362081, 4);
        sViewsWithIds.put(2131362019, 5);
        sViewsWithIds.put(2131361944, 6);
        sViewsWithIds.put(2131362479, 7);
        sViewsWithIds.put(2131363066, 9);
        sViewsWithIds.put(2131362599, 10);
        sViewsWithIds.put(2131361994, 11);
        sViewsWithIds.put(2131361997, 12);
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
