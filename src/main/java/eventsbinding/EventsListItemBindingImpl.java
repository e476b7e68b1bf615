/*
 * Fills one event row from two untyped variables. setEvent and setViewModel store them, set bit
 * 0x1 or 0x2 and request a rebind. executeBindings then takes and clears the mask under the lock
 * and redraws the row only when the event bit or the initial bit is set and the event is an
 * EventUI. The click listener it installs reads the view model field when tapped, so a view model
 * set after the event still gets the tap.
 */
package eventsbinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.calendar.EventUI;
import com.branelor.media.BR;
import com.branelor.media.R;
import com.branelor.media.events.ui.EventsViewModel;
import com.google.android.material.button.MaterialButton;

import events.MessageSentEvent;
import events.databinding.EventItemBinding;

/**
 * One event row with its add-to-calendar button. Dirty bits: 0x1 event, 0x2 viewModel, 0x4
 * initial pass. The event's dates ("start -> end" when they differ), its time or the all-day
 * label, title, venue and description go to their text views; an empty venue or description
 * hides its view. The add-to-calendar button passes the event to the view model.
 */
public final class EventsListItemBindingImpl extends EventItemBinding {
    /**
     * At -1 every bit counts as pending until invalidateAll sets the initial bit 0x4.
     */
    public long dirtyFlags = -1L;
    /**
     * Both variables are held as Object and checked with instanceof where they are used, so a null
     * or other type is skipped rather than failing.
     */
    public Object event;
    public Object viewModel;

    public EventsListItemBindingImpl(final View view) {
        this(view, mapBindings(null, view, 7, null, null));
    }

    private EventsListItemBindingImpl(final View view, final Object[] bindings) {
        // Index 0 is the row's ConstraintLayout; indices 1 to 6 are the button, date, time, title,
        // venue and description, in the super constructor's order.
        super(null, view, 0, (MaterialButton) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        for (int i = 1; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking the mask and clearing it in one lock means a setter that runs afterwards
            // leaves its bit for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // 0x5 is the event bit plus the initial bit. A change of view model alone (0x2) redraws
        // nothing, since the listener reads the field when tapped.
        if ((flags & 0x5L) == 0L || !(this.event instanceof EventUI)) {
            return;
        }
        EventUI item = (EventUI) this.event;
        // A start of A and an end of B show as "A -> B"; when the two are equal, A is shown alone.
        String dates = item.getStartDate().equals(item.getEndDate())
                ? item.getStartDate() : item.getStartDate() + " -> " + item.getEndDate();
        this.tvEventDate.setText(dates);
        if (item.getAll_day()) {
            this.tvEventTime.setText(R.string.event_all_day);
        } else {
            this.tvEventTime.setText(item.getTimeInterval());
        }
        this.tvEventTitle.setText(item.getTitle());
        this.tvEventVenue.setText(item.getVenue());
        // Only an empty venue hides the view, so a venue of spaces stays visible; the same holds
        // for the description below.
        this.tvEventVenue.setVisibility(item.getVenue().isEmpty() ? View.GONE : View.VISIBLE);
        this.tvEventDescription.setText(item.getDescription());
        this.tvEventDescription.setVisibility(item.getDescription().isEmpty() ? View.GONE : View.VISIBLE);
        // The button hands its event to the screen, once, as the one to add to the calendar.
        this.bAddToCalendar.setOnClickListener(v -> {
            // If no EventsViewModel is set yet, the tap does nothing. Each tap posts a fresh
            // unhandled event holding the item that this pass captured.
            if (this.viewModel instanceof EventsViewModel) {
                ((EventsViewModel) this.viewModel).getMutableEventsFilter().setValue(new MessageSentEvent<>(item, false));
            }
        });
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
            // The initial bit alone passes the 0x5 test, so the first pass draws the row once an
            // EventUI is set.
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
        // Variables arrive by BR id. Any other id returns false, and the row is left unchanged.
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
