/*
 * Maps the 15-slot overview tree and passes nine of its views to StudentOverviewBinding. It then
 * clears the tags of every mapped view and schedules a single rebind. The layout has no variables
 * or observed fields, so rebinding only sets the flag word to zero.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.core.ui.customviews.WaitListProgress;

/**
 * Static overview layout of 15 views; rebinding only clears the dirty flags.
 */
public final class StudentOverviewFragmentBinding extends StudentOverviewBinding {
    public long dirtyFlags = -1L;

    public StudentOverviewFragmentBinding(View view) {
        // There are 15 slots; slots that are not passed up are still mapped, so their tags are
        // cleared too.
        this(view, mapBindings(null, view, 15, null, null));
    }

    private StudentOverviewFragmentBinding(View view, Object[] views) {
        super(view, (ConstraintLayout) views[1], (ConstraintLayout) views[11], (CardView) views[8], (ImageView) views[3], (RecyclerView) views[10], (SwipeRefreshLayout) views[0], (AppCompatTextView) views[4], (AppCompatTextView) views[7], (WaitListProgress) views[14]);
        // A slot where no view was found holds null, which fails instanceof and is skipped; every
        // other slot's tag is cleared, the root's included.
        for (Object child : views) {
            if (child instanceof View) {
                ((View) child).setTag(null);
            }
        }
        setRootTag(view);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings stays true until
        // executeBindings sets the flag to zero.
        invalidateAll();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id returns false.
        return false;
    }
}
