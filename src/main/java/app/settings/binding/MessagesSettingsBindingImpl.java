/*
 * Keeps the messages switch's checked state in step with the StateFlow that the view model returns
 * from getMessagesEnabled, rebinding on each emission and on a new view model. Pending work lives
 * in mDirtyFlags as 0x1 for an emission and 0x4 for a full rebind, and each read or write of it
 * holds the object's lock.
 */
package app.settings.binding;


import kotlinx.coroutines.flow.StateFlow;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.branelor.media.BR;
import com.branelor.media.settings.ui.MessagesNotificationsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public final class MessagesSettingsBindingImpl extends MessagesSettingsBinding {
    /**
     * Gives mapBindings the slot for each view id; nine slots are filled, 2 to 8 from this table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131361938, 2);
        sViewsWithIds.put(2131363077, 3);
        sViewsWithIds.put(2131362989, 4);
        sViewsWithIds.put(2131363286, 5);
        sViewsWithIds.put(2131362228, 6);
        sViewsWithIds.put(2131363182, 7);
        sViewsWithIds.put(2131363181, 8);
    }
    public long mDirtyFlags = -1L;

    public MessagesSettingsBindingImpl(View view) {
        this(view, mapBindings(null, view, 9, null, sViewsWithIds));
    }

    private MessagesSettingsBindingImpl(View view, Object[] objects) {
        // The switch comes from slot 1 and the toolbar from slot 3; any other view type there
        // makes the cast throw.
        super(view, (SwitchMaterial) objects[1], (MaterialToolbar) objects[3]);
        // These views have no bindings; the casts only check their types.
        AppBarLayout appBar = (AppBarLayout) objects[2];
        MaterialCardView card = (MaterialCardView) objects[6];
        NestedScrollView scrollView = (NestedScrollView) objects[4];
        MaterialTextView text8 = (MaterialTextView) objects[8];
        MaterialTextView text7 = (MaterialTextView) objects[7];
        MaterialTextView text5 = (MaterialTextView) objects[5];
        ((ConstraintLayout) objects[0]).setTag(null);
        this.messagesSwitch.setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 0x4L;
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
            // The flags are taken and reset under the lock, so an emission that lands during this
            // pass is kept for the next.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        StateFlow enabledState = null;
        boolean enabledStateGet = false;
        MessagesNotificationsViewModel viewModel = this.viewModel;

        // Mask 7 holds 0x1 and 0x4, so an emission and invalidateAll each cause the flow to be
        // read again.
        if ((dirtyFlags & 7L) != 0) {

            if (viewModel != null) {// Read viewModel.enabledState
                enabledState = viewModel.getMessagesEnabled();

            }
            // Observes the flow as local field 0; when the view model changes, the new flow
            // replaces the old one in that slot.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, enabledState);
            // A null flow or a null value unboxes to false, so the switch stays unchecked until
            // the view model supplies true.
            enabledStateGet = safeUnbox(
                    enabledState != null ? (Boolean) enabledState.getValue() : null);
        }
        if ((dirtyFlags & 7L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.messagesSwitch, enabledStateGet);
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabledState((StateFlow) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnabledState(StateFlow viewModelEnabledState, int fieldId) {
        // Any change (fieldId 0) sets 0x1; returning true makes ViewDataBinding schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x4; a pending 0x1 is dropped, but the full pass reads the
            // flow anyway.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Only the viewModel variable is taken, followed by a full rebind; every other id returns
        // false.
        if (BR.viewModel == variableId) {
            this.viewModel = (MessagesNotificationsViewModel) variable;
            invalidateAll();
            return true;
        }
        return false;
    }
}
