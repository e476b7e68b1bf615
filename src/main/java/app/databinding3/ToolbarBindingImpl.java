package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ToolbarBindingImpl extends BaseBinding 
{
    public ToolbarBindingImpl(View _root) 
    {
        // Two slots: the root at 0 and one id-mapped view at 1, which gets no field.
        this(_root, androidx.databinding.r_2.k(_root, 2, sViewsWithIds));
    }

    private ToolbarBindingImpl(View _root, Object[] bindings) 
    {
        // Zero observed fields; only the root tag is cleared.
        super(0, _root, null);((ConstraintLayout)bindings[0]).setTag(null);r(_root);
        synchronized(this) {
            // One rebind bit so the initial pass runs.
            this.mDirtyFlags = 1L;
        }
        o();
    }

    @Override
    public final void e() {
        // There is nothing to bind, so the pass only clears the flags.
        synchronized(this) {
                this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean h() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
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
     * All bits set until the constructor narrows it to 1.
     */
    public long mDirtyFlags = -1L;

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362510, 1);
    }

}
