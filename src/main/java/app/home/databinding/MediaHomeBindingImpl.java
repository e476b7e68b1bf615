/*
 * Binds an event row to a HomeEventUI. executeBindings fills the title, start date, time, venue
 * and a formatted end date, and sets their content descriptions. It also toggles the visibility of
 * the time, venue and end date views. Clicking the root launches a FeedRefreshJob for the event's
 * custom section and id in the view model's scope. In pendingDirtyFlags, bit 4 means full rebind
 * and bit 2 a new view model; a new item calls invalidateAll.
 */
package app.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.ViewModelKt;

import com.branelor.media.BR;
import com.branelor.media.home.ui.HomeViewModel;

import home.FeedRefreshJob;
import app.home.model2.HomeEventUI;
import app.ui.listeners.ClickDispatcher;
import clicks.ClickHandler;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

public final class MediaHomeBindingImpl extends AbstractMediaHomeBinding implements ClickHandler {
    /**
     * Extra view-id-to-slot entries for mapBindings. The one view id here goes to slot 6, which no
     * field of this binding takes.
     */
    public static final SparseIntArray viewIdsByTag = new SparseIntArray();
    public long pendingDirtyFlags = -1L;
    public final ClickDispatcher clickCallback;

    static {
        viewIdsByTag.put(2131363364, 6);
    }

    public MediaHomeBindingImpl(View root) {
        // Seven slots: 0 is the root layout, and 1 to 5 are the text views in the order used
        // below.
        this(root, mapBindings(null, root, 7, null, viewIdsByTag));
    }

    private MediaHomeBindingImpl(final View root, final Object[] views) {
        // Slots map to fields out of order: 2 is the end date, 1 the title, 3 the time, 5 the
        // venue and 4 the start date.
        super(root, (ConstraintLayout) views[0], (TextView) views[2], (TextView) views[1], (TextView) views[3], (TextView) views[5], (TextView) views[4]);
        this.rootLayout.setTag((Object)null);
        this.endDateText.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.timeText.setTag((Object)null);
        this.venueText.setTag((Object)null);
        this.startDateText.setTag((Object)null);
        setRootTag(root);
        this.clickCallback = new ClickDispatcher(1, 11, this);
        synchronized (this) {
            this.pendingDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        // The event and view model are read at click time, and a click with either one unset is
        // ignored.
        HomeEventUI event = this.item;
        HomeViewModel model = this.viewModel;
        if (model != null && event != null) {
            Long id = event.getId();
            BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new FeedRefreshJob(model, event.getCustomSectionId(), id).refresh(continuation));
        }
    }

    @Override
    protected final void executeBindings() {
        long pendingFlags;
        synchronized (this) {
            pendingFlags = this.pendingDirtyFlags;
            this.pendingDirtyFlags = 0L;
        }

        HomeEventUI eventData = this.item;
        // Mask 5 means the item changed or a full rebind is pending. A view-model-only change
        // leaves dirty at 0, and then no text or visibility is applied.
        long dirty = pendingFlags & 5L;
        int endDateVisible = 0;
        String title;
        String venue;
        String timeInfo;
        String startDate;
        String computedTimeText;
        int allDayVisible;
        int venueVisible;

        if (dirty != 0L) {
            boolean allDay;
            String endDate;
            // A null event yields null texts and allDay false, so the time view stays visible and
            // empty.
            if (eventData != null) {
                allDay = eventData.getAllDay();
                venue = eventData.getVenue();
                timeInfo = eventData.getTimeInterval();
                startDate = eventData.getStartDate();
                endDate = eventData.getEndDate();
                title = eventData.getTitle();
            } else {
                title = null;
                venue = null;
                timeInfo = null;
                startDate = null;
                endDate = null;
                allDay = false;
            }

            if (dirty != 0L) {
                // These extra bits only mark the branch taken in the local copy; the checks that
                // follow test bits 1 and 4 alone.
                pendingFlags |= allDay ? 256L : 128L;
            }

            // 8 is View.GONE and 0 is View.VISIBLE, so all-day events hide the time text.
            allDayVisible = allDay ? 8 : 0;
            // The end date is inserted into a string resource format; this call runs even when
            // endDate is null.
            computedTimeText = this.endDateText.getResources().getString(2132017467, endDate);
            boolean venueEmpty;
            // A null venue counts as not empty, so the venue view stays visible with no text; only
            // an empty string hides it.
            if (venue != null) {
                venueEmpty = venue.isEmpty();
            } else {
                venueEmpty = false;
            }

            if ((pendingFlags & 5L) != 0L) {
                pendingFlags |= venueEmpty ? 16L : 8L;
            }

            boolean sameAsEnd;
            if (startDate != null) {
                // End date hides when it equals the start date.
                sameAsEnd = startDate.equals(endDate);
            } else {
                sameAsEnd = false;
            }

            if ((pendingFlags & 5L) != 0L) {
                pendingFlags |= sameAsEnd ? 64L : 32L;
            }

            // Example: a venue of "" gives venueVisible 8. A start and end both "B" give
            // endDateVisible 8, but a null start keeps it at 0 whatever the end is.
            venueVisible = venueEmpty ? 8 : 0;
            endDateVisible = sameAsEnd ? 8 : 0;
        } else {
            computedTimeText = null;
            title = null;
            venue = null;
            timeInfo = null;
            startDate = null;
            venueVisible = 0;
            allDayVisible = 0;
        }

        // Only bit 4 re-attaches the click listener, and a new item sets that bit through
        // invalidateAll.
        if ((4L & pendingFlags) != 0L) {
            this.rootLayout.setOnClickListener(this.clickCallback);
        }

        if ((pendingFlags & 5L) != 0L) {
            // Content descriptions need SDK level 4 or higher; text and visibility are applied on
            // every level.
            if (getBuildSdkInt() >= 4) {
                this.endDateText.setContentDescription(computedTimeText);
                this.titleText.setContentDescription(title);
                this.timeText.setContentDescription(timeInfo);
                this.venueText.setContentDescription(venue);
                this.startDateText.setContentDescription(startDate);
            }

            // TextViewBindingAdapter.setText leaves the view untouched when the text is unchanged,
            // which avoids needless relayouts.
            TextViewBindingAdapter.setText(this.endDateText, computedTimeText);
            this.endDateText.setVisibility(endDateVisible);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.timeText, timeInfo);
            this.timeText.setVisibility(allDayVisible);
            TextViewBindingAdapter.setText(this.venueText, venue);
            this.venueText.setVisibility(venueVisible);
            TextViewBindingAdapter.setText(this.startDateText, startDate);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingDirtyFlags == 0L) {
                return false;
            }
        }

        return true;
    }

    @Override
    protected final boolean onFieldChange(int fieldIndex, Object value, int fieldId) {
        return false;
    }

    @Override
    public final void setViewModel(HomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.pendingDirtyFlags |= 2L;
        }

        // Raises the change notice for viewModel before requesting the rebind.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (BR.item == variableId) {
            this.item = (HomeEventUI) variable;
            invalidateAll();
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((HomeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
