/*
 * Binds the announcements switch's checked state to a StateFlow from the view model, and rebinds
 * when that flow emits or the view model is replaced. Pending work is kept as bits in mDirtyFlags,
 * 0x1 for a flow emission and 0x4 for a full rebind, and every access to it holds the object's
 * lock.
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
import com.branelor.media.settings.ui.AnnouncementsNotificationsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public final class AnnouncementsSettingsBindingImpl extends AnnouncementsSettingsBinding {
    /**
     * Maps each view id to its slot in the array mapBindings fills; of the nine slots, 2 to 8 come
     * from this table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131361938, 2);
        sViewsWithIds.put(2131363077, 3);
        sViewsWithIds.put(2131362989, 4);
        sViewsWithIds.put(2131363286, 5);
        sViewsWithIds.put(2131362228, 6);
        sViewsWithIds.put(2131363123, 7);
        sViewsWithIds.put(2131363122, 8);
    }
    public long mDirtyFlags = -1L;

    public AnnouncementsSettingsBindingImpl(View view) {
        this(view, mapBindings(null, view, 9, null, sViewsWithIds));
    }

    private AnnouncementsSettingsBindingImpl(View view, Object[] objects) {
        // Slot 1 must hold the switch and slot 3 the toolbar; a view of another type in either
        // slot makes these casts throw.
        super(view, (SwitchMaterial) objects[1], (MaterialToolbar) objects[3]);
        // These views have no bindings; the casts only check their types.
        AppBarLayout appBar = (AppBarLayout) objects[2];
        MaterialCardView card = (MaterialCardView) objects[6];
        NestedScrollView scrollView = (NestedScrollView) objects[4];
        MaterialTextView text8 = (MaterialTextView) objects[8];
        MaterialTextView text7 = (MaterialTextView) objects[7];
        MaterialTextView text5 = (MaterialTextView) objects[5];
        ((ConstraintLayout) objects[0]).setTag(null);
        this.announcementsSwitch.setTag(null);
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
            // Taking and zeroing the flags under the lock means a flag set by a flow emission
            // during this pass is kept for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        StateFlow announcementsEnabled = null;
        boolean announcementsEnabledGet = false;
        AnnouncementsNotificationsViewModel viewModel = this.viewModel;

        // Mask 7 includes 0x1 and 0x4, so both a flow emission and invalidateAll cause the flow to
        // be read again.
        if ((dirtyFlags & 7L) != 0) {

            if (viewModel != null) {// Read viewModel.announcementsEnabled
                announcementsEnabled = viewModel.getAnnouncementsEnabled();

            }
            // Registers the current flow as local field 0 so its emissions reach onFieldChange; a
            // replaced view model's flow takes over the slot.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, announcementsEnabled);
            // safeUnbox turns null into false, so with no view model or no flow the switch is
            // unchecked; a flow holding true checks it.
            announcementsEnabledGet = safeUnbox(
                    announcementsEnabled != null ? (Boolean) announcementsEnabled.getValue() : null);
        }
        if ((dirtyFlags & 7L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.announcementsSwitch, announcementsEnabledGet);
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAnnouncementsEnabled((StateFlow) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAnnouncementsEnabled(StateFlow viewModelAnnouncementsEnabled, int fieldId) {
        // fieldId 0 stands for any change; setting 0x1 and returning true makes ViewDataBinding
        // schedule a rebind.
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
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Only the viewModel variable is accepted and other ids return false; a new view model
        // forces a full rebind, which registers its flow.
        if (BR.viewModel == variableId) {
            this.viewModel = (AnnouncementsNotificationsViewModel) variable;
            invalidateAll();
            return true;
        }
        return false;
    }
}
