/*
 * Binds the selection bottom sheet: emptyText shows searchQuery, a click on the search button
 * empties the view model's items list, and the button's visibility comes from a chain of four
 * view-model values. Observed inputs sit in four slots: items LiveData (slot 0, bit 1), title
 * LiveData (1, bit 2), selectionEvents LiveData (2, bit 4) and the selection-enabled StateFlow (3,
 * bit 8). onFieldChange maps each slot to its bit, bit 16 marks a new query and bit 64 a full
 * rebind. executeBindings snapshots and clears these bits, then uses bits 128 to 16384 only in its
 * local copy to record which branch each step took.
 */
package staff.directory.binding;

import app.selectiondialog.StaffDirectoryViewModel;

import callback.ObservableBinding;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.ui.listeners.ClickDispatcher;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.app.BR;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public final class DirectorySearchBindingImpl extends DirectorySearchBinding implements ObservableBinding {
    /**
     * Installed as the search button's click listener on a full rebind; it is built with this
     * binding, whose handleClick reacts to the click.
     */
    public final ClickDispatcher mCallback1;
    public long mDirtyFlags;
    /**
     * Maps four views that carry ids but no binding expressions to slots 3 to 6 of the array
     * filled by mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362401, 3);
        sViewsWithIds.put(2131363050, 4);
        sViewsWithIds.put(2131362329, 5);
        sViewsWithIds.put(2131362848, 6);
    }

    public DirectorySearchBindingImpl(View view) {
        // Seven slots: 0 is the root scroll view, 1 the empty text, 2 the search button, and 3 to
        // 6 come from sViewsWithIds.
        this(view, mapBindings(null, view, 7, null, sViewsWithIds));
    }

    // Takes the views mapped from the layout so they can be handed to the base constructor.
    private DirectorySearchBindingImpl(View view, Object[] bindings) {
        super(view, (MaterialButton) bindings[2], (TextInputEditText) bindings[5], (RecyclerView) bindings[6], (NestedScrollView) bindings[0], (TextInputLayout) bindings[4], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.searchButton.setTag(null);
        this.scrollView.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(view);
        this.mCallback1 = new ClickDispatcher(1, 16, this);
        synchronized (this) {
            // 64 is part of both mask 111 and mask 80, so the first pass attaches the listener and
            // sets the visibility and the text.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final void handleClick(int i) {
        StaffDirectoryViewModel staffDirectoryViewModel = this.viewModel;
        // Empties the current list in place and posts the same list object back through postValue,
        // so observers of the items LiveData are notified on the main thread. Without a view
        // model, or with a null list, the click does nothing.
        if (staffDirectoryViewModel != null) {
            MutableLiveData selectedItems = staffDirectoryViewModel.getMutableItems();
            List list = (List) selectedItems.getValue();
            if (list != null) {
                list.clear();
                selectedItems.postValue(list);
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
        String query = this.searchQuery;
        StaffDirectoryViewModel staffDirectoryViewModel = this.viewModel;
        // Each condition is only evaluated while the previous one holds; the button is hidden otherwise.
        long searchingMask = dirtyFlags & 111;
        // 0 is View.VISIBLE; it becomes 8, View.GONE, when the chain below fails.
        int visibility = 0;
        boolean notSearching;
        if (searchingMask != 0) {
            MutableStateFlow searchingFlow = staffDirectoryViewModel != null ? staffDirectoryViewModel.getSelectionEnabledFlow() : null;
            // Registers the StateFlow in slot 3 through the Kotlin helper. safeUnbox turns a null
            // flow or a null value into false, so notSearching then comes out true.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, searchingFlow);
            notSearching = !safeUnbox(searchingFlow != null ? (Boolean) searchingFlow.getValue() : null);
            if (searchingMask != 0) {
                if (notSearching) {
                    // Bits 256 and 128 are set only on the local copy; they tell the next step
                    // whether it needs evaluating.
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
        } else {
            notSearching = false;
        }
        boolean withoutResults;
        if ((dirtyFlags & 256) != 0) {
            LiveData resultsFlag = staffDirectoryViewModel != null ? staffDirectoryViewModel.getTitle() : null;
            // Slot 1 is re-registered only when this step runs; otherwise its earlier registration
            // stays in place.
            updateLiveDataRegistration(1, resultsFlag);
            withoutResults = !safeUnbox(resultsFlag != null ? (Boolean) resultsFlag.getValue() : null);
        } else {
            withoutResults = false;
        }
        long resultsMask = dirtyFlags & 111;
        if (resultsMask != 0) {
            if (!notSearching) {
                withoutResults = false;
            }
            if (resultsMask != 0) {
                if (withoutResults) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
        } else {
            withoutResults = false;
        }
        boolean listNotEmpty;
        if ((dirtyFlags & 1024) != 0) {
            LiveData resultsData = staffDirectoryViewModel != null ? staffDirectoryViewModel.getItems() : null;
            updateLiveDataRegistration(0, resultsData);
            List list = resultsData != null ? (List) resultsData.getValue() : null;
            // A null list counts as not empty, because the null case yields isEmpty false before
            // the negation; only an empty list stops the chain.
            listNotEmpty = !(list != null ? list.isEmpty() : false);
        } else {
            listNotEmpty = false;
        }
        long listMask = dirtyFlags & 111;
        if (listMask != 0) {
            if (!withoutResults) {
                listNotEmpty = false;
            }
            if (listMask != 0) {
                if (listNotEmpty) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }
        } else {
            listNotEmpty = false;
        }
        boolean withoutError;
        if ((dirtyFlags & 4096) != 0) {
            LiveData errorFlag = staffDirectoryViewModel != null ? staffDirectoryViewModel.getSelectionEvents() : null;
            updateLiveDataRegistration(2, errorFlag);
            // The last condition holds when selectionEvents is false, null or missing.
            withoutError = !safeUnbox(errorFlag != null ? (Boolean) errorFlag.getValue() : null);
        } else {
            withoutError = false;
        }
        long errorMask = dirtyFlags & 111;
        if (errorMask != 0) {
            if (!listNotEmpty) {
                withoutError = false;
            }
            if (errorMask != 0) {
                if (withoutError) {
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 8192;
                }
            }
            // Example: flow false, title false, items [x] and selectionEvents false make all four
            // conditions true, so visibility stays 0. With an empty items list instead,
            // listNotEmpty becomes false, withoutError is forced false and visibility becomes 8.
            if (!withoutError) {
                visibility = 8;
            }
        }
        if ((64 & dirtyFlags) != 0) {
            // The listener is attached only on a full rebind.
            this.searchButton.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 111) != 0) {
            // Mask 111 covers every observed bit plus the full-rebind bit, so a change in any
            // input reapplies the visibility.
            this.searchButton.setVisibility(visibility);
        }
        if ((80 & dirtyFlags) != 0) {
            // 80 is 16 plus 64: a new query or a full rebind.
            TextViewBindingAdapter.setText(this.emptyText, query);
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
        LiveData observable;
        // Maps slot to bit as 0 to 1, 1 to 2, 2 to 4 and 3 to 8. Only fieldId 0 counts as a
        // change, and unknown slots report false.
        switch (localFieldId) {
            case 0:
                observable = (LiveData) value;
                return onChangeViewModelSearching(fieldId);
            case 1:
                observable = (LiveData) value;
                return onChangeViewModelResults(fieldId);
            case 2:
                observable = (LiveData) value;
                return onChangeViewModelError(fieldId);
            case 3:
                StateFlow flow = (StateFlow) value;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void setSearchQuery(String query) {
        this.searchQuery = query;
        synchronized (this) {
            // Bit 16 lies outside mask 111, so the next pass rebinds only the empty text.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.searchQuery);
        requestRebind();
    }

    public final boolean onChangeViewModelResults(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeViewModelError(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeViewModelSearching(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 64 alone selects every binding step, so assigning it in place of pending bits
            // loses nothing.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // A new view model has no bit of its own and gets a full rebind; the query goes through
        // setSearchQuery and its text-only rebind.
        if (BR.viewModel == variableId) {
            this.viewModel = (StaffDirectoryViewModel) variable;
            invalidateAll();
            return true;
        }
        if (BR.searchQuery == variableId) {
            setSearchQuery((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
