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

    public ChatItemBindingImpl2(View _root, AppCompatTextView actionText, MaterialButton date, AppCompatTextView icon, CardView innerCard, ImageView cardContainer, ConstraintLayout closeButton, ImageView moreButton, AppCompatTextView optionsButton, CardView subject, RecyclerView threadCard, TimeAgo threadRecycler, AppCompatTextView timeAgo) 
    {
        // Views are passed straight through, so the caller must give them in the parent's
        // parameter order.
        super(_root, actionText, date, icon, innerCard, cardContainer, closeButton, moreButton, optionsButton, subject, threadCard, threadRecycler, timeAgo);
    }

    /**
     * With no bound variables a pass only clears the flags.
     */
    @Override
    public final void e() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean h() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object variable) {
        return false;
    }

    /**
     * Starts at zero and no constructor sets a bit, so h() reports nothing pending until a flag is
     * set elsewhere.
     */
    public long mDirtyFlags;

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
        sViewsWithIds.put(2131363314, 8);
        sViewsWithIds.put(2131363066, 9);
        sViewsWithIds.put(2131362599, 10);
        sViewsWithIds.put(2131361994, 11);
    }

}
