/*
 * Binds one row of a checked text view: the text is the item's name, and the row is checked when
 * the view model's items list contains the item. A click forwards the item to toggleItemSelection.
 * Pending work is kept as bits: 1 for an items LiveData change, 4 for a new view model and 8 for a
 * full rebind. Setting the item requests a full rebind, but setting the view model only ORs in bit
 * 4, so that pass recomputes the checked state and leaves the text alone.
 */
package staff.directory.binding;

import app.selectiondialog.StaffDirectoryViewModel;

import app.model.common.LabeledHash;

import app.ui.listeners.ClickDispatcher;

import callback.ObservableBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

import com.branelor.app.BR;

public final class CheckedItemBindingImpl extends CheckedItemBinding implements ObservableBinding {
    /**
     * Installed as the text view's click listener on a full rebind; it is built with this binding,
     * whose handleClick performs the toggle.
     */
    public final ClickDispatcher mCallback3;
    public long mDirtyFlags;

    public CheckedItemBindingImpl(View view) {
        super(view, (AppCompatCheckedTextView) mapBindings(null, view, 1, null, null)[0]);
        // Every bit is set while the views are mapped, then narrowed to the full-rebind bit before
        // the first rebind request.
        this.mDirtyFlags = -1L;
        this.checkedText.setTag(null);
        setRootTag(view);
        this.mCallback3 = new ClickDispatcher(1, 16, this);
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final void handleClick(int i) {
        LabeledHash labeledHash = this.mItem;
        StaffDirectoryViewModel staffDirectoryViewModel = this.mViewModel;
        // Nothing happens without a view model or when either LiveData is null; the two current
        // values may be null and are passed on unchanged.
        if (staffDirectoryViewModel != null) {
            LiveData resultsFlag = staffDirectoryViewModel.getTitle();
            if (resultsFlag != null) {
                Boolean hasResults = (Boolean) resultsFlag.getValue();
                LiveData errorFlag = staffDirectoryViewModel.getSelectionEvents();
                if (errorFlag != null) {
                    Boolean hasError = (Boolean) errorFlag.getValue();
                    staffDirectoryViewModel.toggleItemSelection(hasResults, hasError, labeledHash);
                }
            }
        }
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LabeledHash labeledHash = this.mItem;
        StaffDirectoryViewModel staffDirectoryViewModel = this.mViewModel;
        // Example: after setViewModel alone the flags are 4. Because 4 & 15 is not 0, the items
        // LiveData is re-registered on the new view model and checked is recomputed. Because 4 &
        // 10 is 0, the text and listener are left as they were.
        long checkedMask = 15 & dirtyFlags;
        boolean checked = false;
        List labeledHashList = null;
        String text = null;
        if (checkedMask != 0) {
            text = (dirtyFlags & 10) != 0 && labeledHash != null ? labeledHash.getName() : null;
            LiveData liveData = staffDirectoryViewModel != null ? staffDirectoryViewModel.getItems() : null;
            // Moves the slot-0 observation to the current view model's items LiveData; null is
            // passed when there is no view model.
            updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                labeledHashList = (List) liveData.getValue();
            }
            if (labeledHashList != null) {
                // Uses the list's contains, so LabeledHash equality decides the state; a null list
                // leaves the row unchecked.
                checked = labeledHashList.contains(labeledHash);
            }
        }
        if (checkedMask != 0) {
            // The checked state is set directly on the view on each pass that reaches here.
            this.checkedText.setChecked(checked);
        }
        if ((8 & dirtyFlags) != 0) {
            this.checkedText.setOnClickListener(this.mCallback3);
        }
        if ((dirtyFlags & 10) != 0) {
            TextViewBindingAdapter.setText(this.checkedText, text);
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
        boolean changed = false;
        // Only slot 0, the items LiveData, is observed here.
        if (localFieldId != 0) {
            return false;
        }
        LiveData observable = (LiveData) value;
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 falls inside mask 15, so the next pass recomputes only the checked state.
                this.mDirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setViewModel(StaffDirectoryViewModel staffDirectoryViewModel) {
        this.mViewModel = staffDirectoryViewModel;
        // ORs bit 4 instead of assigning, so bits already pending are kept. notifyPropertyChanged
        // then reports the viewModel property to registered callbacks.
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone selects every binding step, so overwriting the pending bits is enough.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final void setItem(LabeledHash item) {
        this.mItem = item;
        invalidateAll();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // The item path requests a full rebind. The view model path goes through setViewModel and
        // its bit-4 partial rebind.
        if (BR.item == variableId) {
            this.mItem = (LabeledHash) variable;
            invalidateAll();
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((StaffDirectoryViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
