/*
 * Binds the footer's action button to a click handler. The handler either passes the view model's
 * items list to setSelectedItems or, when selectionEvents is true and no items are present,
 * launches a coroutine in the view model's scope instead. The footer observes nothing, so its
 * dirty bits hold only the full-rebind bit 2, and executeBindings just attaches the click
 * listener.
 */
package staff.directory.binding;

import app.selectiondialog.LanguageSelectionState;
import app.selectiondialog.StaffDirectoryViewModel;

import app.ui.listeners.ClickDispatcher;

import callback.ObservableBinding;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.lifecycle.ViewModelKt;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.branelor.app.BR;
import com.google.android.material.button.MaterialButton;

import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.List;

public final class FooterActionBindingImpl extends FooterActionBinding implements ObservableBinding {
    /**
     * Installed as the action button's click listener; it is built with this binding, whose
     * handleClick does the work.
     */
    public final ClickDispatcher mCallback2;
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps one view that has an id but no binding expression to slot 2.
        sViewsWithIds.put(2131362080, 2);
    }

    public FooterActionBindingImpl(View view) {
        // Three slots: 0 is the root layout, 1 the action button, and 2 comes from sViewsWithIds.
        this(view, mapBindings(null, view, 3, null, sViewsWithIds));
    }

    // Takes the views mapped from the layout so they can be handed to the base constructor.
    private FooterActionBindingImpl(View view, Object[] bindings) {
        super(view, (MaterialButton) bindings[1], (LinearLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        this.actionButton.setTag(null);
        this.actionLayout.setTag(null);
        setRootTag(view);
        this.mCallback2 = new ClickDispatcher(1, 16, this);
        synchronized (this) {
            // Bit 2 is the full-rebind bit and the only one this binding sets.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void handleClick(int i) {
        StaffDirectoryViewModel staffDirectoryViewModel = this.mViewModel;
        if (staffDirectoryViewModel != null) {
            // Unboxing here throws if selectionEvents holds a null value.
            boolean selectionMode = ((Boolean) staffDirectoryViewModel.getSelectionEvents().getValue()).booleanValue();
            LiveData selectedItems = staffDirectoryViewModel.getItems();
            // Example: selectionEvents true with items empty or null launches the coroutine and
            // skips setSelectedItems. With items [a], setSelectedItems([a]) is called. With
            // selectionEvents false, setSelectedItems is called even for an empty list.
            if (selectionMode) {
                Collection collection = (Collection) selectedItems.getValue();
                if (collection == null || collection.isEmpty()) {
                    // Launched in viewModelScope with the default context and start, so it is
                    // cancelled when the view model is cleared; its body is the
                    // LanguageSelectionState built from the view model.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(staffDirectoryViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LanguageSelectionState(staffDirectoryViewModel));
                    return;
                }
            }
            // Read again from the LiveData, so it reflects the value at this point.
            List list = (List) selectedItems.getValue();
            if (list == null) {
                // A null selection falls back to the empty list before being passed on.
                list = CollectionsKt.emptyList();
            }
            staffDirectoryViewModel.setSelectedItems(list);
        }
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 2) != 0) {
            this.actionButton.setOnClickListener(this.mCallback2);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        // No observable is registered, so no field change can mark work.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone selects the only binding step.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Only the viewModel id is accepted, with a full rebind; any other id returns false.
        if (BR.viewModel == variableId) {
            this.mViewModel = (StaffDirectoryViewModel) variable;
            invalidateAll();
            return true;
        }
        return false;
    }
}
