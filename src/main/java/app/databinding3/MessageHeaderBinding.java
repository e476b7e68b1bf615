/*
 * Concrete binding for a LinearLayout of six text views found by id. Five of them go to
 * TextViewsBinding, and the remaining one is kept only in a constructor local. There are no
 * variables, and dirtyFlags only tracks whether the one empty pass has run.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class MessageHeaderBinding extends TextViewsBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIds.put(2131363335, 1);
        viewIds.put(2131362070, 2);
        viewIds.put(2131363167, 3);
        viewIds.put(2131362061, 4);
        viewIds.put(2131362062, 5);
        viewIds.put(2131362058, 6);
    }

    public MessageHeaderBinding(View root) {
        this(root, mapBindings(null, root, 7, null, viewIds));
    }

    // The views are looked up once and handed to the base constructor
    private MessageHeaderBinding(View root, Object[] bindings) {
        // Slot order is not parameter order: slot 6 becomes titleText, 4 timeText, 5 dateText, 2
        // statusText and 3 countText, while slot 1 stays a local.
        super(root, (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[3]);
        TextView headerLabel = (TextView) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // One pending bit makes hasPendingBindings() report work until the first executeBindings() clears it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // A pass evaluates nothing and only clears the pending bit.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never reports a change.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, since the layout has no variables.
        return false;
    }
}
