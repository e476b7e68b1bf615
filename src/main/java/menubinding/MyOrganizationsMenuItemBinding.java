/*
 * Wraps an already inflated organization row, taking its container, name and check views from a
 * 4-slot mapped array. The binding has no variables and no observed fields, so a pass only clears
 * the dirty flags. Construction ends with invalidateAll, which requests the first pass.
 */
package menubinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * One organization row: its name and a check mark when selected. Dirty bits: 0x1 initial pass; the views get no bound values.
 */
public final class MyOrganizationsMenuItemBinding extends ViewDataBinding {
    public long dirtyFlags = -1L;
    public final ConstraintLayout clMediaMenuMyOrganization;
    public final TextView sectionName;
    public final ImageView ivCheckMediaOrganization;

    public MyOrganizationsMenuItemBinding(final View view) {
        // The fields read slots 1 to 3 of the array.
        this(view, mapBindings(null, view, 4, null, null));
    }

    private MyOrganizationsMenuItemBinding(final View view, final Object[] bindings) {
        super(null, view, 0);
        this.clMediaMenuMyOrganization = (ConstraintLayout) bindings[1];
        this.sectionName = (TextView) bindings[2];
        this.ivCheckMediaOrganization = (ImageView) bindings[3];
        // Drops the tags that mapping used before setRootTag tags the root for this binding.
        for (final Object child : bindings) {
            if (child instanceof View) {
                ((View) child).setTag(null);
            }
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        // With no bound expressions, executing only resets the flags to zero, which
        // hasPendingBindings then reports as false.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Any variable id is refused, so setVariable never stores anything.
        return false;
    }
}
