/*
 * Binds the message list screen: it follows the view model's UI-state LiveData and writes the
 * current schedule class name as the subtitle's content description. dirtyFlags uses bit 1 for a
 * state change, bit 2 for a new view model and bit 4 for a full rebind; any of them makes
 * executeBindings() re-register the LiveData and read the title again. The registered LiveData
 * calls back into onFieldChange(), which only sets bit 1; the data binding base then asks for the
 * rebind when that method returns true.
 */
package app.databinding3;

import com.branelor.app.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.chat.ui.MessagesListViewModel;
import com.branelor.core.ui.customviews.WaitListProgress;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import common.DashboardContentState;
import schedule.model.ScheduleClass;

public final class MessagesListBindingImpl extends MessagesListBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIds.put(2131363077, 2);
        viewIds.put(2131363335, 3);
        viewIds.put(2131362049, 4);
        viewIds.put(2131362852, 5);
        viewIds.put(2131363250, 6);
        viewIds.put(2131363154, 7);
        viewIds.put(2131363406, 8);
        // Slots 9 to 11 are found by id and stored in the base's non-final fields.
        viewIds.put(com.branelor.chat.R.id.tvNoMessages, 9);
        viewIds.put(com.branelor.chat.R.id.tvCreateMessage, 10);
        viewIds.put(com.branelor.chat.R.id.wlpProgressList, 11);
    }

    public MessagesListBindingImpl(View root) {
        // Twelve slots; slot 1, the subtitle, is not in viewIds and is the only non-root view
        // whose tag is cleared.
        this(root, mapBindings(null, root, 12, null, viewIds));
    }

    private MessagesListBindingImpl(View root, Object[] bindings) {
        // Parameter order differs from slot order: slot 7 becomes titleText, slot 1 subtitleText
        // and slot 6 footerText.
        super(root, (ImageButton) bindings[4], (RecyclerView) bindings[5], (MaterialTextView) bindings[7], (MaterialTextView) bindings[1], (MaterialTextView) bindings[6], (WaitListProgress) bindings[8]);
        AppBarLayout appBar = (AppBarLayout) bindings[2];
        MaterialTextView headerText = (MaterialTextView) bindings[3];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.tvNoMessages = (MaterialTextView) bindings[9];
        this.tvCreateMessage = (MaterialTextView) bindings[10];
        this.wlpProgressList = (WaitListProgress) bindings[11];
        this.subtitleText.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Bit 4 is the initial full bind; it falls inside the mask 7 that executeBindings() tests, so the
            // first pass sets the subtitle.
            this.dirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        MessagesListViewModel viewModel = this.viewModel;
        // Mask 7 means a state change, a new view model or a full rebind, and any of these reruns
        // the lookup.
        long viewModelDirtyFlags = dirtyFlags & 7L;
        String scheduleTitle = null;
        if (viewModelDirtyFlags != 0L) {
            androidx.lifecycle.LiveData uiState = null;
            if (viewModel != null) {
                uiState = viewModel.getUiState();
            }
            // Registers uiState in local slot 0 so its updates reach onFieldChange(); passing
            // null, as happens when there is no view model, drops any earlier registration in that
            // slot.
            updateLiveDataRegistration(0, uiState);
            DashboardContentState uiItemEvent = null;

            if (uiState != null) {
                // Any step can be null: with no state, no value or no schedule, scheduleTitle
                // stays null and the description is cleared.
                uiItemEvent = (DashboardContentState) uiState.getValue();
            }

            ScheduleClass schedule = null;
            if (uiItemEvent != null) {
                schedule = (ScheduleClass) uiItemEvent.getValue();
            }
            if (schedule != null) {
                scheduleTitle = schedule.getClassName();
            }
        }

        // setContentDescription exists from API level 4.
        if (viewModelDirtyFlags != 0L && getBuildSdkInt() >= 4) {
            this.subtitleText.setContentDescription(scheduleTitle);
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
        boolean changed = false;
        // Only slot 0, the UI-state LiveData, is observed; any other slot reports no change.
        if (localFieldId != 0) {
            return false;
        }
        androidx.lifecycle.LiveData uiState = (androidx.lifecycle.LiveData) object;
        // A LiveData update reports fieldId 0; any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 marks the state as changed so the next executeBindings() rereads the schedule title.
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the mask to bit 4 alone, which the mask 7 in executeBindings() still catches.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            // Bit 2 makes the next pass read the new view model's state and move the LiveData
            // registration over to it.
            this.viewModel = (MessagesListViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            requestRebind();
            return true;
        }
        return false;
    }
}
