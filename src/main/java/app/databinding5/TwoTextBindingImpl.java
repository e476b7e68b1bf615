/*
 * Binding that shows text in firstText and a BreadCrumb's title in secondText. setText marks bit
 * 0x1, while setVariable for breadCrumb and invalidateAll both reset the flags to 0x4.
 * executeBindings() snapshots and clears the flags, then writes only the views whose masks
 * intersect them.
 */
package app.databinding5;


import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.breadcrumbs.BreadCrumb;

import com.branelor.app.BR;

public final class TwoTextBindingImpl extends TwoTextBinding {
    public long dirtyFlags = -1L;

    public TwoTextBindingImpl(final View view) {
        this(view, mapBindings(null, view, 3, null, null));
    }

    private TwoTextBindingImpl(final View view, final Object[] bindings) {
        super(view, (TextView)bindings[1], (TextView)bindings[2]);
        this.firstText.setTag((Object)null);
        this.secondText.setTag((Object)null);
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        setRootTag(view);
        synchronized (this) {
            // 0x4 lies in both masks, 0x5 and 0x6, so the first pass fills both text views.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String text = this.text;
        final BreadCrumb breadCrumb = this.breadCrumb;
        String title;
        // A null breadCrumb gives a null title, which blanks secondText instead of throwing.
        if ((dirtyFlags & 0x6L) != 0x0L) {
            if (breadCrumb != null) {
                title = breadCrumb.getTitle();
            }
            else {
                title = null;
            }
        }
        else {
            title = null;
        }
        // Example: after setText("Home") the flags are 0x1, so only firstText is written and the
        // title lookup is skipped. After invalidateAll() they are 0x4, and both views are written.
        if ((dirtyFlags & 0x5L) != 0x0L) {
            TextViewBindingAdapter.setText(this.firstText, text);
        }
        if ((dirtyFlags & 0x6L) != 0x0L) {
            TextViewBindingAdapter.setText(this.secondText, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        return false;
    }

    @Override
    public final void setText(final String text) {
        // The field is stored before the bit is set, so a pass queued by requestRebind() sees the
        // new value.
        this.text = text;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (BR.breadCrumb == variableId) {
            // Assigning breadCrumb invalidates everything instead of setting a single bit, so both
            // views are rewritten.
            this.breadCrumb = (BreadCrumb) variable;
            invalidateAll();
            return true;
        }
        if (BR.text == variableId) {
            setText((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
