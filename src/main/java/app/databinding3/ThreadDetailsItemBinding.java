/*
 * Binds one participant row of the message details. The setters store the participant or the
 * expanded state, set a dirty bit and request a rebind. executeBindings then writes the name, the
 * avatar or initials image, and the e-mail line's visibility. The views come from mapBindings
 * through the id table, with slot 0 as the root. dirtyFlags is only read or written inside
 * synchronized (this).
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.chat.model.ChatParticipantData;

import com.branelor.app.BR;
import com.branelor.chat.R;

/**
 * A person of a message's details (seen_sent_message_item, the participant rows' message_info):
 * the person's initials or picture and name; the second line (the name and e-mail the adapter
 * writes) shows in the expanded card.
 */
public final class ThreadDetailsItemBinding extends MessageInfoBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. The constructor reads
     * slots 1 to 4 by these numbers.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.avatarImage, 1);
        sViewsWithIds.put(R.id.badgeImage, 2);
        sViewsWithIds.put(R.id.nameText, 3);
        sViewsWithIds.put(R.id.emailText, 4);
    }

    public long dirtyFlags = -1L;

    public ThreadDetailsItemBinding(View root) {
        // 5 slots: the root plus the four ids in the table.
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private ThreadDetailsItemBinding(View root, Object[] bindings) {
        // Each cast index must match the slot given in sViewsWithIds. A mismatch hands the base
        // class the wrong view or throws ClassCastException.
        super(root, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes all three views.
        invalidateAll();
    }

    /** The person the row shows (the participant adapter's name for [item]). */
    public ChatParticipantData getParticipant() {
        return item;
    }

    public void setParticipant(ChatParticipantData participant) {
        this.item = participant;
        synchronized (this) {
            // Bits: 0x1 participant, 0x2 expanded, 0x4 everything. executeBindings does not test
            // them and rewrites all three views on every pass.
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setExpanded(Boolean expanded) {
        // null is accepted; executeBindings treats it like false and hides the e-mail line.
        this.expanded = expanded;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (BR.item == variableId) {
            // Routed through setParticipant so the item also sets its dirty bit and schedules a
            // rebind.
            setParticipant((ChatParticipantData) variable);
            return true;
        }
        if (BR.viewModel == variableId) {
            // Stored without a rebind; executeBindings does not read the view model.
            this.viewModel = (com.branelor.chat.ui.messageinfo.MessagesThreadDetailsViewModel) variable;
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // With no participant, the name becomes null. The text view is then set to null, and
        // loadInitialsImage gets a null URL and a null name.
        ChatParticipantData person = item;
        String name = person == null ? null : person.getName();
        TextViewBindingAdapter.setText(nameText, name);
        app.ui2.AppUtilsKtKt.loadInitialsImage(avatarImage, person == null ? null : person.getAvatarUrl(), name);
        // The second line shows in the expanded card only.
        emailText.setVisibility(Boolean.TRUE.equals(expanded) ? View.VISIBLE : View.GONE);
    }
}
