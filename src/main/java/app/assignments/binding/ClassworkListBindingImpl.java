/*
 * Concrete binding for the classwork list. It maps the inflated layout's views into slots and
 * keeps a dirty-flag word guarded by the binding's own monitor. It binds one value into the
 * empty-state text: the class name carried by the view model's message event. Setting the view
 * model, or a change reported by the observed LiveData, marks flags and leads to a rebind.
 * executeBindings then takes and clears the flags, re-registers the LiveData observer and writes
 * the text. Bit 1 marks a LiveData change and bit 4 a full invalidation.
 */
package app.assignments.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.app.BR;
import com.branelor.classwork.ui.ClassworkListViewModel;
import com.branelor.core.ui.customviews.WaitListProgress;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import events.MessageSentEvent;
import schedule.model.ScheduleClass;

public final class ClassworkListBindingImpl extends ClassworkListBinding {

    /**
     * Starts with all bits set; the constructor narrows it to 4 before the first rebind is
     * requested.
     */
    public long mDirtyFlags = -1L;
    /**
     * Maps view resource ids to binding slots 2 to 10 for mapBindings; slots 0 and 1 hold the
     * tagged root and the empty-state view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131363077, 2);
        sViewsWithIds.put(2131363335, 3);
        sViewsWithIds.put(2131362994, 4);
        sViewsWithIds.put(2131362988, 5);
        sViewsWithIds.put(2131362005, 6);
        sViewsWithIds.put(2131362834, 7);
        sViewsWithIds.put(2131362642, 8);
        sViewsWithIds.put(2131363406, 9);
        sViewsWithIds.put(2131362450, 10);
    }

    public ClassworkListBindingImpl(View view) {
        // 11 is the slot count, covering slot 0 up to the highest mapped slot, 10.
        this(view, mapBindings(null, view, 11, null, sViewsWithIds));
    }

    private ClassworkListBindingImpl(View view, Object[] bindings) {
        super(view, (Chip) bindings[6], (ImageView) bindings[10], (MaterialTextView) bindings[8], (RecyclerView) bindings[7], (SwipeRefreshLayout) bindings[5], (TabLayout) bindings[4], (MaterialTextView) bindings[1], (WaitListProgress) bindings[9]);
        // Mapped views that are not kept as fields
        AppBarLayout appBarLayout = (AppBarLayout) bindings[2];
        MaterialTextView headerView = (MaterialTextView) bindings[3];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.emptyView.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Setting flag 4 and then calling requestRebind schedules the first full binding pass.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int fieldId) {
        // Only observer slot 0 (the message LiveData) with field id 0 counts as a change.
        // Returning true asks the framework to rebind; returning false ignores the change.
        if (i != 0) {
            return false;
        }
        LiveData observable = (LiveData) obj;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a change that lands while bindings
            // run sets new flags and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ClassworkListViewModel classworkListViewModel = this.mViewModel;
        String className = null;
        // Mask 7 matches any of bits 1, 2 and 4. Each step guards against null: with no view
        // model, no LiveData value or no content, className stays null and the text is cleared.
        // updateLiveDataRegistration moves slot 0 to the current LiveData, or unregisters it when
        // that is null.
        if ((dirtyFlags & 7) != 0) {
            LiveData messageLiveData = classworkListViewModel != null ? classworkListViewModel.messageEvent : null;
            updateLiveDataRegistration(0, messageLiveData);
            MessageSentEvent messageSentEvent = messageLiveData != null ? (MessageSentEvent) messageLiveData.getValue() : null;
            ScheduleClass scheduleClass = messageSentEvent != null ? (ScheduleClass) messageSentEvent.getContent() : null;
            if (scheduleClass != null) {
                className = scheduleClass.getClassName();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.emptyView, className);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (BR.viewModel == variableId) {
            this.mViewModel = (ClassworkListViewModel) variable;
            // invalidateAll sets flag 4, so the next pass redoes the LiveData registration and the
            // text for the new view model.
            invalidateAll();
            return true;
        }
        return false;
    }
}
