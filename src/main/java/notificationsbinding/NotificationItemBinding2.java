/*
 * setNotification stores the model and asks for a rebind; executeBindings later takes and clears
 * the dirty flags under the object's lock and writes the model's title. A value that is not a
 * NotificationModel clears the title instead of failing.
 */
package notificationsbinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.BR;

import androidx.databinding.adapters.TextViewBindingAdapter;

import notifications.NotificationModel;

/**
 * One notification row: its title and body. Dirty bits: 0x1 notification, 0x2 initial pass; the title view
 * shows the notification's title (the adapter sets the body text itself).
 */
public final class NotificationItemBinding2 extends ViewDataBinding {
    /**
     * Starts with every bit set, so everything counts as dirty until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    public long dirtyFlags = -1L;
    public final TextView titleView;
    public final TextView textView;
    public Object notification;

    public NotificationItemBinding2(final View view) {
        // mapBindings finds the layout's 3 tagged views; slots 1 and 2 are the two text views.
        this(view, mapBindings(null, view, 3, null, null));
    }

    private NotificationItemBinding2(final View view, final Object[] bindings) {
        super(null, view, 0);
        this.titleView = (TextView) bindings[1];
        this.textView = (TextView) bindings[2];
        // The tags were only needed to find the views, so they are cleared once the views are
        // held.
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
        long flags;
        synchronized (this) {
            // Taking and zeroing the flags together means a change made during the bind marks them
            // dirty again for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Object value = this.notification;
        // The 0x3 mask covers both the model bit and the initial-pass bit, so the first bind
        // writes the title even when no model was set, which leaves it null.
        if ((flags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, value instanceof NotificationModel ? ((NotificationModel) value).getTitle() : null);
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
            // This overwrites rather than ORs, leaving only the initial-pass bit, which
            // executeBindings still treats as needing the title.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are bound, so no field change asks for a rebind.
        return false;
    }

    public final void setNotification(final Object notification) {
        this.notification = notification;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.notification);
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Only the notification variable is known here; false tells the caller that any other id
        // does not belong to this layout.
        if (BR.notification == variableId) {
            setNotification((Object) variable);
        } else {
            return false;
        }
        return true;
    }
}
