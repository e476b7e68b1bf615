package staff.directory.binding;

import app.selectiondialog.StaffDirectoryViewModel;

import app.model.common.LabeledHash;

import app.ui.listeners.ClickDispatcher;

import callback.ObservableBinding;

import Hb.e0_2;

import J0.d_2;

import android.view.View;

import androidx.databinding.r_2;
import androidx.lifecycle.S_2;

import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.List;

public final class CheckBoxItemBindingImpl extends CheckBoxItemBinding implements ObservableBinding {
    public final ClickDispatcher mCallback2;
    public long mDirtyFlags;

    public CheckBoxItemBindingImpl(View view) {
        super(view, (MaterialCheckBox) r_2.k(view, 1, null)[0]);
        this.mDirtyFlags = -1L;
        this.checkBox.setTag(null);
        r(view);
        this.mCallback2 = new ClickDispatcher(1, 16, this);
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        o();
    }

    @Override
    public final void handleClick(int i) {
        LabeledHash labeledHash = this.mItem;
        StaffDirectoryViewModel staffDirectoryViewModel = this.mViewModel;
        if (staffDirectoryViewModel != null) {
            S_2 resultsFlag = staffDirectoryViewModel.hasResults;
            if (resultsFlag != null) {
                Boolean hasResults = (Boolean) resultsFlag.d();
                S_2 errorFlag = staffDirectoryViewModel.hasError;
                if (errorFlag != null) {
                    Boolean hasError = (Boolean) errorFlag.d();
                    staffDirectoryViewModel.toggleItem(hasResults, hasError, labeledHash);
                }
            }
        }
    }

    @Override
    public final void e() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LabeledHash labeledHash = this.mItem;
        StaffDirectoryViewModel staffDirectoryViewModel = this.mViewModel;
        // Bits: 1 results, 2 item, 4 view model, 8 initial; mask 15 recomputes the checked state
        // on any of them.
        long checkedMask = 15 & dirtyFlags;
        boolean checked = false;
        List labeledHashList = null;
        String text = null;
        if (checkedMask != 0) {
            text = (dirtyFlags & 10) != 0 && labeledHash != null ? labeledHash.name : null;
            S_2 liveData = staffDirectoryViewModel != null ? staffDirectoryViewModel.results : null;
            t(0, liveData);
            if (liveData != null) {
                labeledHashList = (List) liveData.d();
            }
            if (labeledHashList != null) {
                checked = labeledHashList.contains(labeledHash);
            }
        }
        if (checkedMask != 0) {
            // Applies the checked state through a helper instead of setChecked.
            e0_2.C(this.checkBox, checked);
        }
        if ((8 & dirtyFlags) != 0) {
            this.checkBox.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 10) != 0) {
            d_2.u(this.checkBox, text);
        }
    }

    @Override
    public final boolean h() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object value) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        S_2 observable = (S_2) value;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }
}
