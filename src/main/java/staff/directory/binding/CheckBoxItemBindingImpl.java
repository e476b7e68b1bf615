/*
 * Binds one selectable row: the checkbox label comes from the item's name, and the checkbox is
 * checked when the view model's items list contains the item. A click passes the item to the view
 * model's toggleItemSelection. A dirty-bit word records pending work; changes to the observed
 * items LiveData come back through onFieldChange and set bit 1. The next executeBindings then
 * recomputes only the checked state, while every setter here requests a full rebind through bit 8.
 */
package staff.directory.binding;

import app.selectiondialog.StaffDirectoryViewModel;

import app.model.common.LabeledHash;

import app.ui.listeners.ClickDispatcher;

import callback.ObservableBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.branelor.app.BR;
import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.List;

public final class CheckBoxItemBindingImpl extends CheckBoxItemBinding implements ObservableBinding {
    /**
     * Installed as the checkbox's click listener in executeBindings; it is built with this
     * binding, whose handleClick carries out the toggle.
     */
    public final ClickDispatcher mCallback2;
    /**
     * Pending-work bits: 1 marks a change of the items LiveData and 8 a full rebind.
     * executeBindings reads and clears them under the lock.
     */
    public long mDirtyFlags;

    public CheckBoxItemBindingImpl(View view) {
        super(view, (MaterialCheckBox) mapBindings(null, view, 1, null, null)[0]);
        // Starts with every bit set while the views are mapped; the block below narrows it to the
        // full-rebind bit before the first rebind request.
        this.mDirtyFlags = -1L;
        this.checkBox.setTag(null);
        setRootTag(view);
        this.mCallback2 = new ClickDispatcher(1, 16, this);
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final void handleClick(int i) {
        LabeledHash labeledHash = this.mItem;
        StaffDirectoryViewModel staffDirectoryViewModel = this.mViewModel;
        // Nothing happens without a view model or when either LiveData is null. The current values
        // of getTitle and getSelectionEvents, which may themselves be null, are forwarded
        // unchanged together with the item.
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
            // Working from a cleared snapshot means a change made during this pass sets fresh bits
            // for a later pass instead of being wiped by this one.
            this.mDirtyFlags = 0L;
        }
        LabeledHash labeledHash = this.mItem;
        StaffDirectoryViewModel staffDirectoryViewModel = this.mViewModel;
        // Mask 15 covers bits 1, 2, 4 and 8, so any pending change recomputes the checked state;
        // the text is recomputed only for bits 2 or 8 (mask 10). Example: flags equal 1 after an
        // items update, so checked is re-evaluated and setText is skipped.
        long checkedMask = 15 & dirtyFlags;
        boolean checked = false;
        List labeledHashList = null;
        String text = null;
        if (checkedMask != 0) {
            text = (dirtyFlags & 10) != 0 && labeledHash != null ? labeledHash.getName() : null;
            LiveData liveData = staffDirectoryViewModel != null ? staffDirectoryViewModel.getItems() : null;
            // Registers slot 0 against the current view model's items LiveData on each such pass,
            // so a new view model moves the observation to its list; null is passed when there is
            // no view model.
            updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                labeledHashList = (List) liveData.getValue();
            }
            if (labeledHashList != null) {
                // Membership uses the list's contains, so it depends on LabeledHash equality. A
                // null list or a missing view model leaves the box unchecked.
                checked = labeledHashList.contains(labeledHash);
            }
        }
        if (checkedMask != 0) {
            // Applies the checked state through the binding adapter, which skips an unchanged state.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
        }
        if ((8 & dirtyFlags) != 0) {
            // The listener is attached only on a full rebind, which the constructor and every
            // setter request.
            this.checkBox.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 10) != 0) {
            TextViewBindingAdapter.setText(this.checkBox, text);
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
        // Only slot 0, the items LiveData, is observed; any other slot reports no change.
        if (localFieldId != 0) {
            return false;
        }
        LiveData observable = (LiveData) value;
        // fieldId 0 sets bit 1, so the next pass re-evaluates the checked state without touching
        // the text.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 8 alone already selects every binding step, so dropping
            // other pending bits loses nothing.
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
    public final void setViewModel(StaffDirectoryViewModel staffDirectoryViewModel) {
        this.mViewModel = staffDirectoryViewModel;
        invalidateAll();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Accepts the two layout variables by their BR ids, each followed by a full rebind. It
        // returns false for any other id.
        if (BR.item == variableId) {
            this.mItem = (LabeledHash) variable;
            invalidateAll();
            return true;
        }
        if (BR.viewModel == variableId) {
            this.mViewModel = (StaffDirectoryViewModel) variable;
            invalidateAll();
            return true;
        }
        return false;
    }
}
