/*
 * Binds one staff row from a StaffMemberUI and turns a tap on the row into navigation to that
 * member's detail. Setters set bits in dirtyFlags2 (2 for member, 4 for viewModel, 8 for a full
 * refresh) and request a rebind. executeBindings writes the avatar and texts when bit 2 or bit 8
 * is set, and attaches the click listener on bit 8. The listener is a ClickDispatcher given this
 * binding, and onClick reads member, viewModel and position as they are at tap time.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.media.BR;
import com.branelor.media.staff.ui.StaffViewModel;
import com.branelor.media.staff.ui.model.StaffMemberUI;
import com.google.android.material.textview.MaterialTextView;

import app.ui.listeners.ClickDispatcher;
import handlers.ClickHandler;
import stafflist.ActionStaffToStaffDetail;
import view.compat.ViewCompat;

public final class StaffMemberBindingImpl extends StaffMemberBinding implements ClickHandler {
    public final ClickDispatcher clickListener;
    /**
     * Starts with every bit set; the constructor narrows it to 8 before the first rebind.
     */
    public long dirtyFlags2 = -1;

    public StaffMemberBindingImpl(View root) {
        this(root, mapBindings(null, root, 5, null, null));
    }

    private StaffMemberBindingImpl(View root, Object[] bindings) {
        // The five slots are 0 the row layout, 1 the avatar, 2 the first name, 3 the last name and
        // 4 the title.
        super(root, (ImageView) bindings[1], (ConstraintLayout) bindings[0], (MaterialTextView) bindings[2], (MaterialTextView) bindings[3], (MaterialTextView) bindings[4]);

        this.avatar.setTag(null);
        this.root.setTag(null);
        this.firstName.setTag(null);
        this.lastName.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickDispatcher(1, 14, this);
        synchronized (this) {
            // Setting only bit 8 makes the first pass bind the texts and also attach the listener.
            dirtyFlags2 = 8;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        // Navigation happens only when both the navigator and the staff member are bound. The
        // position is passed through as is.
        int index = this.position;
        StaffViewModel navigator = this.viewModel;
        StaffMemberUI staffMember = this.member;
        if (navigator != null && staffMember != null) {
            navigator.navigate(new ActionStaffToStaffDetail(staffMember, index));
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags2;
            dirtyFlags2 = 0;
        }
        StaffMemberUI member = this.member;
        String avatarUrl = null;
        String firstName = null;
        String lastName = null;
        String title = null;
        // Mask 10 is bits 2 and 8. A null member leaves all four strings null, so the texts are
        // cleared and the avatar is loaded with nulls.
        if ((dirty & 10L) != 0 && member != null) {
            avatarUrl = member.getAvatar();
            lastName = member.getLast();
            title = member.getTitle();
            firstName = member.getFirst();
        }
        // Example: dirty 4 (only viewModel changed) gives 4 & 10 = 0 and 4 & 8 = 0, so nothing is
        // rewritten; onClick still sees the new model because it reads the field when tapped.
        if ((dirty & 10L) != 0) {
            ViewCompat.Companion.loadInitialsImage(this.avatar, avatarUrl, firstName, lastName);
            TextViewBindingAdapter.setText(this.firstName, firstName);
            TextViewBindingAdapter.setText(this.lastName, lastName);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // The listener is attached only on a full refresh. It never needs replacing, because it
        // reads the current fields when clicked.
        if ((dirty & 8L) != 0) {
            this.root.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags2 == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object obj, int id) {
        return false;
    }

    @Override
    public final void setMember(StaffMemberUI member) {
        this.member = member;
        synchronized (this) {
            dirtyFlags2 |= 2;
        }
        // notifyPropertyChanged tells observers of this binding's member property; the rebind is
        // scheduled separately on the next line.
        notifyPropertyChanged(BR.member);
        requestRebind();
    }

    @Override
    public final void setViewModel(StaffViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags2 |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags2 = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (BR.position == variableId) {
            // A position change goes through invalidateAll and has no bit of its own. So a new
            // position rebinds the texts and attaches the listener again, and a null Integer
            // becomes 0.
            this.position = safeUnbox((Integer) variable);
            invalidateAll();
            return true;
        }
        if (BR.member == variableId) {
            setMember((StaffMemberUI) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((StaffViewModel) variable);
        } else {
            // Returning false tells the caller that this layout has no such variable.
            return false;
        }
        return true;
    }
}
