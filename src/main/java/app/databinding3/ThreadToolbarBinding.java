/*
 * Holds the thread screen's eleven mapped views for the base class. Its update methods and
 * setVariable only mark changes and schedule a rebind. executeBindings then just resets dirtyFlags
 * and writes to no view. All flag access happens under synchronized (this).
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.app.BR;
import com.branelor.chat.R;
import com.branelor.chat.ui.MessagesThreadViewModel;
import com.branelor.chat.ui.header.ChatHeaderTextView;
import com.branelor.chat.ui.senderbox.SenderCenterBox;
import com.google.android.material.chip.ChipGroup;

/**
 * Thread screen: its views are looked up once; the variables are kept for the screen, which fills
 * the views itself.
 */
public final class ThreadToolbarBinding extends MessagesThreadBinding {

    /**
     * Id-to-slot table: slots 1 to 10 here, with slot 0 taken by the root layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.avatarImage, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.headerText, 4);
        sViewsWithIds.put(R.id.searchView, 5);
        sViewsWithIds.put(R.id.chipGroup, 6);
        sViewsWithIds.put(R.id.messageList, 7);
        sViewsWithIds.put(R.id.replyList, 8);
        sViewsWithIds.put(R.id.emptyText, 9);
        sViewsWithIds.put(R.id.senderBox, 10);
    }

    public long dirtyFlags = -1L;

    public ThreadToolbarBinding(View root) {
        // 11 slots: the root plus the ten ids above.
        this(root, mapBindings(null, root, 11, null, sViewsWithIds));
    }

    private ThreadToolbarBinding(View root, Object[] bindings) {
        // The argument order follows the base constructor, not the slot order; the chip group at
        // slot 6 comes first, for example. Each cast index must still match its slot in
        // sViewsWithIds.
        super(root, (ChipGroup) bindings[6], (SenderCenterBox) bindings[10], (ChatHeaderTextView) bindings[4], (ImageView) bindings[2], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[3], (RecyclerView) bindings[7], (RecyclerView) bindings[8], (SearchView) bindings[5], (Toolbar) bindings[1], (TextView) bindings[9]);
        // rootLayout is bindings[0] passed up to the base class. Its plain tag is cleared, and
        // setRootTag then stores this binding on the root under the binding's own key.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void updateMessages() {
        synchronized (this) {
            // Bits: 0x1 messages, 0x2 header, 0x4 everything. Nothing in executeBindings reads
            // them.
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void updateHeader() {
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are replaced by 0x4 until the next pass
            // clears it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            this.viewModel = (MessagesThreadViewModel) variable;
        } else if (BR.selectedTabId == variableId) {
            // A non-Integer value throws ClassCastException here; null is stored as is.
            this.selectedTabId = (Integer) variable;
        } else if (BR.selectedChipId == variableId) {
            this.selectedChipId = (Integer) variable;
        } else {
            // false tells the caller this layout has no such variable, and nothing is stored.
            return false;
        }
        // Sets no dirty bit. A variable change on its own therefore leaves hasPendingBindings
        // false.
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view reads the variables, so resetting the flags is the whole pass.
            dirtyFlags = 0L;
        }
    }
}
