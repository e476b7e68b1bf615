/*
 * Binds a slider row's layout. The constructor maps the inflated views into slots through viewIds,
 * hands the slots to SliderBinding, clears their tags and requests a first rebind. setVariable
 * accepts only the state variable, and executeBindings only clears the dirty flags, which are
 * always read and written under the instance lock.
 */
package app.ui.binding2;

import com.branelor.app.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.models.sections.ScaleQuestion;

public final class SliderItemBindingImpl extends SliderBinding {

    /**
     * Slots 3 to 13 are id-only views; the card and the title are tagged slots 1 and 2.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131362796, 3);
        viewIds.put(2131362892, 4);
        viewIds.put(2131362770, 5);
        viewIds.put(2131362923, 6);
        viewIds.put(R.id.valueView, 7);
        viewIds.put(R.id.minView, 8);
        viewIds.put(R.id.maxView, 9);
        viewIds.put(2131363113, 10);
        viewIds.put(R.id.startView, 11);
        viewIds.put(R.id.endView, 12);
    }

    public SliderItemBindingImpl(View root) {
        // 13 is the bindings array size for the highest slot, 12.
        this(root, mapBindings(null, root, 13, null, viewIds));
    }

    private SliderItemBindingImpl(View root, Object[] bindings) {
        // The base takes the slots in its own parameter order, not slot order: slot 5 goes third
        // and slot 3 fourth.
        super(root
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (TextView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[5], (View) bindings[3], (TextView) bindings[7], (com.google.android.material.slider.Slider) bindings[6], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12]);
        // The tags only served mapBindings to find the tagged views, so they are cleared once the
        // views are held.
        this.cardLayout.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        synchronized(this) {
            // Field initializers run before this body, so the all-ones start value is already
            // replaced here.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit, such as 0x1 after setVariable or 0x2 after invalidateAll, counts as
                // a pending bind until executeBindings clears it.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The holder sets the slider's texts and values itself; the flags are only cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // pending rebind flags
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.state == variableId) {
            this.state = (ScaleQuestion) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            requestRebind();
            return true;
        }
        // False tells the caller that this binding has no variable with that id.
        return false;
    }
}
