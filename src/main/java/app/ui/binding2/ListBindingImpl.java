/*
 * Binds one ListQuestion to the list row. setVariable stores it and sets bit 0x1, while the
 * constructor and invalidateAll set 0x2. When either bit is set, executeBindings writes the helper
 * text to subtitleView, the title to titleView and the error to footerView. The recyclerView is
 * only located here; nothing in this binding fills it.
 */
package app.ui.binding2;

import com.branelor.app.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.models.sections.ListQuestion;
import utils.ResultUtils;

public final class ListBindingImpl extends ListBinding {

    /**
     * Maps each resource view id to its slot in the 9-slot array from mapBindings.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131362796, 4);
        viewIds.put(2131362892, 5);
        viewIds.put(2131362770, 6);
        viewIds.put(2131362712, 7);
        viewIds.put(2131362286, 8);
    }

    public ListBindingImpl(View root) {
        this(root, mapBindings(null, root, 9, null, viewIds));
    }

    private ListBindingImpl(View root, Object[] bindings) {
        super(root
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[7], (androidx.appcompat.widget.AppCompatTextView) bindings[6], (View) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        this.cardLayout.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        synchronized(this) {
            // Overwrites the all-ones initializer; the first pass sees 0x2 within the 0x3 mask and
            // binds every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so changes made inside state show up only after setVariable or
        // invalidateAll.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so bits set during a pass
        // remain for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stateErrorMessage = null;
        java.lang.String stateHelperText = null;
        boolean stateShowError = false;

        ListQuestion state = this.state;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null state leaves the texts null and showError false.
            if(state != null) {
                // read state.errorMessage
                stateErrorMessage = state.errorMessage;
                // read state.helperText
                stateHelperText = state.helperText;
                // read state.showError
                stateShowError = state.showError;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, stateHelperText);
            // The question's title heads the row.
            TextViewBindingAdapter.setText(this.titleView, state != null ? state.title : null);

                // Receives showError and the message together; footerView is the row's error view.
                ResultUtils.bindError(this.footerView, stateShowError, stateErrorMessage);
        }
    }

    // pending rebind flags
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Example: 0x2 & 0x3 = 0x2, so the next pass rebinds every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the state id is handled and any other id returns false; a value that is not a
        // ListQuestion fails the cast.
        if (BR.state == variableId) {
            this.state = (ListQuestion) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            requestRebind();
            return true;
        }
        return false;
    }
}
