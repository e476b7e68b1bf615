/*
 * Drives a notifications screen from its view model: two cards navigate when clicked, the fourth
 * card's visibility follows a LiveData Boolean, and one label shows a StateFlow string. Pending
 * work is kept as bits in mDirtyFlags: 0x1 for the LiveData, 0x2 for the StateFlow, 0x4 for a new
 * view model and 0x8 for a full rebind. executeBindings masks these so it redoes only the affected
 * parts. Clicks go through two ClickDispatcher objects back to onClick, which acts only when a
 * view model is set.
 */
package app.settings.binding;


import callback.ClickListener;

import kotlinx.coroutines.flow.StateFlow;

import androidx.navigation.ActionOnlyNavDirections;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.ui.listeners.ClickDispatcher;
import app.ui2.ViewModelEventBase;

import com.branelor.media.BR;
import com.branelor.media.settings.ui.NotificationsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class NotificationsBindingImpl extends NotificationsBinding implements ClickListener {
    /**
     * Maps view ids to slots in the 29-entry array from mapBindings; slots 5 to 28 come from this
     * table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131361938, 5);
        sViewsWithIds.put(2131363077, 6);
        sViewsWithIds.put(2131362989, 7);
        sViewsWithIds.put(2131363334, 8);
        sViewsWithIds.put(2131362244, 9);
        sViewsWithIds.put(2131362476, 10);
        sViewsWithIds.put(2131363251, 11);
        sViewsWithIds.put(2131363286, 12);
        sViewsWithIds.put(2131362482, 13);
        sViewsWithIds.put(2131363245, 14);
        sViewsWithIds.put(2131363237, 15);
        sViewsWithIds.put(2131362480, 16);
        sViewsWithIds.put(2131362453, 17);
        sViewsWithIds.put(2131363125, 18);
        sViewsWithIds.put(2131363124, 19);
        sViewsWithIds.put(2131362452, 20);
        sViewsWithIds.put(2131363254, 21);
        sViewsWithIds.put(2131362236, 22);
        sViewsWithIds.put(2131363253, 23);
        sViewsWithIds.put(2131363239, 24);
        sViewsWithIds.put(2131362492, 25);
        sViewsWithIds.put(2131363265, 26);
        sViewsWithIds.put(2131363264, 27);
        sViewsWithIds.put(2131362491, 28);
    }
    public long mDirtyFlags = -1L;
    public final ClickDispatcher firstClickListener;
    public final ClickDispatcher secondClickListener;

    public NotificationsBindingImpl(View view) {
        this(view, mapBindings(null, view, 29, null, sViewsWithIds));
    }

    private NotificationsBindingImpl(View view, Object[] objects) {
        // The superclass stores these by parameter position, so each slot index here decides which
        // field a view ends up in; a view of the wrong type makes the cast throw.
        super(view, (MaterialCardView) objects[3], (MaterialCardView) objects[2], (MaterialCardView) objects[22], (MaterialCardView) objects[4], (MaterialCardView) objects[9], (MaterialToolbar) objects[6], (MaterialTextView) objects[19], (MaterialTextView) objects[15], (MaterialTextView) objects[11], (MaterialTextView) objects[27], (MaterialTextView) objects[12], (MaterialTextView) objects[1], (MaterialTextView) objects[8]);
        // These views have no bindings; the casts only check their types.
        AppBarLayout appBar = (AppBarLayout) objects[5];
        ImageView image20 = (ImageView) objects[20];
        ImageView image17 = (ImageView) objects[17];
        ImageView image10 = (ImageView) objects[10];
        ImageView image16 = (ImageView) objects[16];
        ImageView image13 = (ImageView) objects[13];
        ImageView image28 = (ImageView) objects[28];
        ImageView image25 = (ImageView) objects[25];
        NestedScrollView scrollView = (NestedScrollView) objects[7];
        MaterialTextView text18 = (MaterialTextView) objects[18];
        MaterialTextView text24 = (MaterialTextView) objects[24];
        MaterialTextView text14 = (MaterialTextView) objects[14];
        MaterialTextView text23 = (MaterialTextView) objects[23];
        MaterialTextView text21 = (MaterialTextView) objects[21];
        MaterialTextView text26 = (MaterialTextView) objects[26];
        this.firstCard.setTag(null);
        this.secondCard.setTag(null);
        this.fourthCard.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        this.labelThree.setTag(null);
        setRootTag(view);
        // firstClickListener is created with 2 and secondClickListener with 1, the same values
        // onClick switches on; both are attached during the 0x8 pass of executeBindings.
        this.firstClickListener = new ClickDispatcher(2, 13, this);
        this.secondClickListener = new ClickDispatcher(1, 13, this);
        synchronized (this) {
            // 0x8 marks a full first pass, which also attaches the click listeners.
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so emissions during this pass set fresh
            // bits for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String query = null;
        LiveData navigation = null;
        StateFlow searchQuery = null;
        Boolean navigationD = null;
        NotificationsViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 15L) != 0) {

            // Mask 13 is 0x8, 0x4 and 0x1, so a full rebind, a new view model or a LiveData change
            // re-reads navigation; for example, 0x2 alone gives 0x2 & 13 = 0 and skips it.
            if ((dirtyFlags & 13L) != 0) {
                if (viewModel != null) {
                    // read viewModel.navigation
                    navigation = viewModel.getNavigation();
                }
                // Observes the LiveData as local field 0 and replaces any previous registration;
                // with no view model, navigation stays null.
                updateLiveDataRegistration(0, navigation);


                if (navigation != null) {
                    // read viewModel.navigation.getValue()
                    navigationD = (Boolean) navigation.getValue();
                }
            }
            // Mask 14 is 0x8, 0x4 and 0x2, so a LiveData change alone (0x1 & 14 = 0) leaves the
            // label untouched.
            if ((dirtyFlags & 14L) != 0) {

                if (viewModel != null) {
                    // read viewModel.searchQuery
                    searchQuery = viewModel.getSearchQuery();
                }
                // Observes the StateFlow as local field 1 so its emissions reach onFieldChange.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, searchQuery);


                if (searchQuery != null) {
                    // read viewModel.searchQuery.getValue()
                    query = (String) searchQuery.getValue();
                }
            }
        }
        // Only a full rebind sets 0x8, so the listeners are attached by the constructor's pass and
        // by invalidateAll. setViewModel sets only 0x4, which re-reads both values and keeps the
        // listeners already attached.
        if ((dirtyFlags & 8L) != 0) {
            this.firstCard.setOnClickListener(this.firstClickListener);
            this.secondCard.setOnClickListener(this.secondClickListener);
        }
        if ((dirtyFlags & 13L) != 0) {
            // navigationD stays null when there is no view model or the LiveData holds no value.
            adapters.BindingAdapters.setVisible(this.fourthCard, navigationD);
        }
        if ((dirtyFlags & 14L) != 0) {
            TextViewBindingAdapter.setText(this.labelThree, query);
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the navigation LiveData and 1 is the search query StateFlow.
        switch (localFieldId) {
            case 0 : {
                LiveData navigation = (LiveData) object;
                return onChangeViewModelNavigation(fieldId);
            }
            case 1 :
                return onChangeViewModelSearchQuery((StateFlow) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelNavigation(int fieldId) {
        // fieldId 0 means any change; returning true after setting 0x1 asks ViewDataBinding to
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchQuery(StateFlow viewModelSearchQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void setViewModel(NotificationsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        ViewModelEventBase viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        // Clicks that arrive before a view model is set are ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Source ids 2 and 1 each navigate to a fixed action; any other id does nothing.
            switch(sourceId) {
                case 2: {
                    viewModel.navigate(new ActionOnlyNavDirections(2131361904));
                    break;
                }
                case 1: {
                    viewModel.navigate(new ActionOnlyNavDirections(2131361905));
                    break;
                }
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 0x8 replaces any pending bits, which the full pass covers anyway.
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Only the viewModel variable is accepted, and it goes through setViewModel; other ids
        // return false.
        if (BR.viewModel == variableId) {
            setViewModel((NotificationsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
