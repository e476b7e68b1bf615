/*
 * Binds the settings layout to a SettingsViewModel and a display name with dirty bits: setters and
 * observer callbacks set bits in mDirtyFlags and call requestRebind, and executeBindings takes and
 * clears the bits and refreshes only views whose mask matches. Bit 1 follows the
 * subscriptions-enabled StateFlow, bit 4 the current-school LiveData, bit 16 the view model, and
 * bit 32 a full pass that every mask contains. Clicks on cardFour come back through onClick as a
 * navigation request.
 */
package app.settings.binding;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;

import schools.School;
import app.ui.listeners.ClickDispatcher;
import app.ui2.ViewModelEventBase;
import com.branelor.media.BR;
import com.branelor.media.settings.ui.SettingsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.navigation.ActionOnlyNavDirections;
import callback.ClickListener;

public final class SettingsBindingImpl extends AbstractSettingsBinding implements ClickListener {
    // view ids mapped to their index in the bound views array
    public static final SparseIntArray sViewsWithIds;
    // bit set of bindings that still need to be executed
    public long mDirtyFlags = -1L;
    /**
     * Wraps this binding as a ClickListener and is installed on cardFour in executeBindings;
     * onClick ignores the int it receives.
     */
    public final ClickDispatcher mboundView;

    static {
        // Each key is a view id and each value the slot that mapBindings fills for it; ids cover
        // slots 6 to 38, while slots 0 to 5 are views found through their layout tags.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131361938, 6);
        sparseIntArray.put(2131363077, 7);
        sparseIntArray.put(2131362989, 8);
        sparseIntArray.put(2131363223, 9);
        sparseIntArray.put(2131363163, 10);
        sparseIntArray.put(2131362476, 11);
        sparseIntArray.put(2131363368, 12);
        sparseIntArray.put(2131362237, 13);
        sparseIntArray.put(2131362482, 14);
        sparseIntArray.put(2131363245, 15);
        sparseIntArray.put(2131363244, 16);
        sparseIntArray.put(2131362481, 17);
        sparseIntArray.put(2131362403, 18);
        sparseIntArray.put(2131362472, 19);
        sparseIntArray.put(2131363210, 20);
        sparseIntArray.put(2131362471, 21);
        sparseIntArray.put(2131362226, 22);
        sparseIntArray.put(2131362304, 23);
        sparseIntArray.put(2131363165, 24);
        sparseIntArray.put(2131362458, 25);
        sparseIntArray.put(2131362485, 26);
        sparseIntArray.put(2131363253, 27);
        sparseIntArray.put(2131363252, 28);
        sparseIntArray.put(2131362486, 29);
        sparseIntArray.put(2131363224, 30);
        sparseIntArray.put(2131362760, 31);
        sparseIntArray.put(2131362490, 32);
        sparseIntArray.put(2131363262, 33);
        sparseIntArray.put(2131362488, 34);
        sparseIntArray.put(2131362243, 35);
        sparseIntArray.put(2131362504, 36);
        sparseIntArray.put(2131363324, 37);
        sparseIntArray.put(2131362503, 38);
    }

    public SettingsBindingImpl(View view) {
        // The 39 must cover every slot used below, from 0 up to 38.
        // The sixteenth slot's text view is passed as summaryView, so summaryView and the local at
        // slot 15 are different views.
        this(view, mapBindings(null, view, 39, null, sViewsWithIds));
    }

    private SettingsBindingImpl(final View view, final Object[] k) {
        // Slot order matters: cardOne is k[2], cardTwo k[22], actionButton k[1] and valueView
        // k[5]; an index pointing at a view of another type throws ClassCastException here.
        super(view, (MaterialCardView) k[2], (MaterialCardView) k[22], (MaterialCardView) k[13], (MaterialCardView) k[4], (MaterialCardView) k[35], (MaterialCardView) k[18], (MaterialButton) k[1], (MaterialCardView) k[31], (MaterialToolbar) k[7], (MaterialTextView) k[10], (MaterialTextView) k[3], (MaterialTextView) k[16], (TextView) k[5]);
        this.mboundView = new ClickDispatcher(1, 13, this);
        this.cardOne.setTag(null);
        this.cardFour.setTag(null);
        this.actionButton.setTag(null);
        ((ConstraintLayout) k[0]).setTag(null);
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(view);
        // 32 is the full-pass bit, so the first executeBindings refreshes every bound view and
        // attaches the click listener.
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override // callback.ClickListener
    public final void onClick(int i10) {
        // With no view model bound the click is dropped; otherwise the same navigation action is
        // sent whatever the int argument is.
        ViewModelEventBase viewModelEventBase = this.viewModel;
        if (viewModelEventBase == null) {
            return;
        }
        viewModelEventBase.navigate(new ActionOnlyNavDirections(2131361910));
    }

    @Override
    protected final void executeBindings() {
        String str;
        String str2 = null;
        Boolean bool = null;
        Boolean bool2;
        long j10;
        // Flags are read and cleared under the lock, so a change arriving while the views update
        // sets new bits and triggers another pass instead of being lost.
        synchronized (this) {
            j10 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String str3 = this.displayName;
        SettingsViewModel settingsViewModel = this.viewModel;
        // Mask 40 covers bits 32 and 8; setVariable for displayName ends in invalidateAll, so the
        // flags become 32 and the formatted value text is recomputed.
        long j11 = 40 & j10;
        if (j11 != 0) {
            TextView textView = this.valueView;
            str = textView.getResources().getString(2132017214, str3);
        } else {
            str = null;
        }
        // Mask 55 is 32|16|4|2|1. Example: a school change alone leaves the flags at 4, so mask 49
        // misses, mask 52 matches, and only subtitleView is updated.
        long j12 = j10 & 55;
        if (j12 != 0) {
            if ((j10 & 49) != 0) {
                StateFlow<Boolean> visibleState = settingsViewModel != null ? settingsViewModel.getSubscriptionsEnabled() : null;
                // Re-points observer slot 0 at the current flow, or at nothing when there is no
                // view model, before its value is read.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, visibleState);
                bool = visibleState != null ? (Boolean) visibleState.getValue() : null;
            }
            if ((j10 & 52) != 0) {
                LiveData itemLiveData = settingsViewModel != null ? settingsViewModel.getCurrentSchool() : null;
                // Observer slot 2 watches this LiveData; a later change reaches onFieldChange case
                // 2 and sets bit 4.
                updateLiveDataRegistration(2, itemLiveData);
                School labeledHash = itemLiveData != null ? (School) itemLiveData.getValue() : null;
                if (labeledHash != null) {
                    str2 = labeledHash.getName();
                }
            }
        } else {
            bool2 = null;
        }
        if ((j10 & 49) != 0) {
            adapters.BindingAdapters.setVisible(this.cardOne, bool);
        }
        // Set only on a full pass, from the constructor or invalidateAll, since no other path sets
        // bit 32.
        if ((32 & j10) != 0) {
            this.cardFour.setOnClickListener(this.mboundView);
        }
        if ((j10 & 52) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, str2);
        }
        if (j11 != 0) {
            TextViewBindingAdapter.setText(this.valueView, str);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0)
                return true;
            return false;
        }
    }

    @Override
    protected final boolean onFieldChange(int i10, Object obj, int i11) {
        LiveData authLiveData;
        // i10 is the observer slot and i11 the field id; only field id 0 marks a slot dirty, and a
        // true return asks the framework to rebind.
        switch (i10) {
            case 0:
                Flow readableState = (Flow) obj;
                return w(i11);
            case 1:
                authLiveData = (LiveData)obj;
                return x(i11);
            case 2:
                authLiveData = (LiveData)obj;
                // Same rule as w and x, inlined for the current-school LiveData: bit 4 reruns the
                // subtitle binding.
                if (i11 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4;
                    }
                    return true;
                } else {
                    return false;
                }
            default:
                return false;
        }
    }

    @Override // app.settings.binding.AbstractSettingsBinding
    public final void bindViewModel(SettingsViewModel settingsViewModel) {
        this.viewModel = settingsViewModel;
        synchronized (this) {
            // Bit 16 is in both mask 49 and mask 52, so a new model re-registers both observers
            // and refreshes visibility and the school name.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    public final boolean w(int i10) {
        // Only field id 0 counts; any other id leaves the flags untouched and reports no change.
        if (i10 != 0)
            return false;
        synchronized (this) {
            this.mDirtyFlags |= 1;
            return true;
        }
    }

    public final boolean x(int i10) {
        if (i10 != 0)
            return false;
        synchronized (this) {
            this.mDirtyFlags |= 2;
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 32 alone is enough because every mask executeBindings tests
            // includes it.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (BR.displayName == variableId) {
            this.displayName = (String) variable;
            invalidateAll();
            return true;
        }
        if (BR.viewModel == variableId) {
            bindViewModel((SettingsViewModel) variable);
        } else {
            // False tells the caller this binding has no variable with that id.
            return false;
        }
        return true;
    }
}
