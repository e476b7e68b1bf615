/*
 * Binds a fixed notes layout of five views. The constructor maps the views into slots 0 to 4,
 * hands slots 1 to 4 to the base, clears their tags and schedules one rebind; after that,
 * rebinding only resets the flag word, since the layout has no variables and no observed fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.WaitListProgress;
import com.google.android.material.textview.MaterialTextView;

/**
 * Static notes list layout; rebinding only clears the dirty flags.
 */
public final class StudentNotesFragmentBinding extends ListBinding {
    /**
     * -1 sets every bit, so the binding counts as pending from construction until executeBindings
     * first clears it.
     */
    public long dirtyFlags = -1L;

    public StudentNotesFragmentBinding(View view) {
        // mapBindings walks the tree into 5 slots: 0 is the root ConstraintLayout, 1 the icon, 2
        // the title, 3 the list and 4 the progress.
        this(view, mapBindings(null, view, 5, null, null));
    }

    private StudentNotesFragmentBinding(View view, Object[] bindings) {
        super(view, (AppCompatImageView) bindings[1], (RecyclerView) bindings[3], (MaterialTextView) bindings[2], (WaitListProgress) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.iconView.setTag(null);
        this.list.setTag(null);
        this.titleText.setTag(null);
        this.progress.setTag(null);
        setRootTag(view);
        // Sets the flag to 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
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
        // The layout declares no variables, so every id is refused.
        return false;
    }
}
