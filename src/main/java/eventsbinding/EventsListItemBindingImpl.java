package eventsbinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.BR;
import com.google.android.material.button.MaterialButton;

/**
 * One event row with its add-to-calendar button. Dirty bits: 0x1 event, 0x2 viewModel, 0x4
 * initial pass; the views get no bound values.
 */
public final class EventsListItemBindingImpl extends ViewDataBinding {
    public long dirtyFlags = -1L;
    public final MaterialButton bAddToCalendar;
    public Object event;
    public Object viewModel;

    public EventsListItemBindingImpl(final View view) {
        this(view, mapBindings(null, view, 2, null, null));
    }

    private EventsListItemBindingImpl(final View view, final Object[] bindings) {
        super(null, view, 0);
        this.bAddToCalendar = (MaterialButton) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.bAddToCalendar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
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
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public final void setEvent(final Object event) {
        this.event = event;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.event);
        requestRebind();
    }

    public final void setViewModel(final Object viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (BR.event == variableId) {
            setEvent(variable);
        } else if (BR.viewModel == variableId) {
            setViewModel(variable);
        } else {
            return false;
        }
        return true;
    }
}
