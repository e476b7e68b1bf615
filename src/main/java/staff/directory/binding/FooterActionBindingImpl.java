package staff.directory.binding;

import app.selectiondialog.LanguageSelectionState;
import app.selectiondialog.StaffDirectoryViewModel;

import app.ui.listeners.ClickDispatcher;

import callback.ObservableBinding;

import Id.b_2;

import J0.d_2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.r_2;
import androidx.lifecycle.S_2;

import com.google.android.material.button.MaterialButton;

import ff.z_2;

import java.util.Collection;
import java.util.List;

public final class FooterActionBindingImpl extends FooterActionBinding implements ObservableBinding {
    public final ClickDispatcher mCallback2;
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Layout view id mapped to slot 2 of the three bindings.
        sViewsWithIds.put(2131362080, 2);
    }

    public FooterActionBindingImpl(View view) {
        this(view, r_2.k(view, 3, sViewsWithIds));
    }

    // Takes the views mapped from the layout so they can be handed to the base constructor.
    private FooterActionBindingImpl(View view, Object[] bindings) {
        super(view, (MaterialButton) bindings[1], (LinearLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        this.actionButton.setTag(null);
        this.actionLayout.setTag(null);
        r(view);
        this.mCallback2 = new ClickDispatcher(1, 16, this);
        synchronized (this) {
            // Bit 2 only triggers setting the click listener on the first rebind.
            this.mDirtyFlags = 2L;
        }
        o();
    }

    @Override
    public final void handleClick(int i) {
        StaffDirectoryViewModel staffDirectoryViewModel = this.mViewModel;
        if (staffDirectoryViewModel != null) {
            // Unboxing here throws if isSelectionMode holds a null value.
            boolean selectionMode = ((Boolean) staffDirectoryViewModel.isSelectionMode.getValue()).booleanValue();
            S_2 selectedItems = staffDirectoryViewModel.selectedItems;
            if (selectionMode) {
                Collection collection = (Collection) selectedItems.d();
                if (collection == null || collection.isEmpty()) {
                    b_2.A(d_2.m(staffDirectoryViewModel), null, null, new LanguageSelectionState(staffDirectoryViewModel, null), 3);
                    return;
                }
            }
            List list = (List) selectedItems.d();
            if (list == null) {
                // A null selection falls back to the z_2.y list constant before being passed on.
                list = z_2.y;
            }
            staffDirectoryViewModel.setSelection(list);
        }
    }

    @Override
    public final void e() {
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
    public final boolean h() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object value) {
        return false;
    }
}
