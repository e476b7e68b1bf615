/*
 * Binds one month page whose only view is the day grid; no variable is accepted and nothing is
 * written to the view, so a pass just clears the dirty flag that invalidateAll sets to 1.
 */
package calendarbinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar3.MonthItemBinding;

/**
 * One month page; the day grid is the root and the only bound view.
 */
public final class CalendarMonthItemBinding extends MonthItemBinding {
    public long dirtyFlags = -1L;

    public CalendarMonthItemBinding(View root) {
        this(root, mapBindings(null, root, 1, null, null));
    }

    private CalendarMonthItemBinding(View root, Object[] bindings) {
        // mapBindings returns the single root view at index 0, which is also the recycler.
        super(root, (RecyclerView) bindings[0]);
        this.recycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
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
            dirtyFlags = 0L;
        }
    }
}
