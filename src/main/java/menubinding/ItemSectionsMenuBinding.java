/*
 * Wraps a sections menu item: the icon and name views are taken from the mapped view array. The
 * binding has no variables, so a binding pass only clears its dirty flags. The constructor's
 * invalidateAll and data binding's rebind cycle make executeBindings run once after inflation.
 */
package menubinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.menu.ui.R;

/**
 * One menu section: its icon and name. Dirty bits: 0x1 initial pass; the views get no bound values.
 */
public final class ItemSectionsMenuBinding extends ViewDataBinding {
    /**
     * Starts with every bit set, so the binding counts as pending until the first pass clears it.
     */
    public long dirtyFlags = -1L;
    public final ImageView ivSectionIcon;
    public final TextView tvSectionName;

    public static ItemSectionsMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_sections_menu, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public ItemSectionsMenuBinding(final View view) {
        // mapBindings fills an array of 3 slots from the layout's tags; the fields read slots 1
        // and 2.
        this(view, mapBindings(null, view, 3, null, null));
    }

    private ItemSectionsMenuBinding(final View view, final Object[] bindings) {
        super(null, view, 0);
        this.ivSectionIcon = (ImageView) bindings[1];
        this.tvSectionName = (TextView) bindings[2];
        // Clears the tags that mapBindings read, so that setRootTag leaves the root as the only
        // tagged view.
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
        // There are no expressions to evaluate, so a pass only marks the binding clean.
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
            // 0x1 is the only bit this layout uses.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Every variable id is refused with false, since the layout declares none.
        return false;
    }
}
