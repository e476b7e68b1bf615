/*
 * Binds a RecipientUI to the avatar and name views of a recipient row. setVariable stores the
 * recipient and sets dirty bit 1, while the constructor and invalidateAll set bit 2, and each then
 * asks for a rebind. executeBindings takes and clears the flags under the lock. When either bit is
 * set, it passes the avatar URL and full name to loadInitialsImage and puts the full name in the
 * name view. The subtitle view is found by id but never written here.
 */
package app.databinding3;

import com.branelor.app.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.chat.ui.models.RecipientUI;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class RecipientBindingImpl extends RecipientBindingBase {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Only the subtitle view is found by id, at slot 3; slots 0 to 2 come from the layout's
        // binding tags.
        VIEW_IDS.put(2131363255, 3);
    }

    public long dirtyFlags;

    public RecipientBindingImpl(final View root) {
        this(root, mapBindings(null, root, 4, null, VIEW_IDS));
    }

    // Takes the views already mapped from the layout so they can be handed to the base constructor
    private RecipientBindingImpl(final View root, final Object[] objArray) {
        super(root, (ImageView) objArray[1], (TextView) objArray[3], (TextView) objArray[2]);
        dirtyFlags = -1L;
        // Clears the binding tags on the three tagged views so their tags are free for other use.
        avatarView.setTag(null);
        ((ConstraintLayout) objArray[0]).setTag(null);
        nameView.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Bit 2 leaves the value 2, which executeBindings() tests through the mask 0x3, so the first pass
            // always binds the views.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags !=0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int id, final Object object, final int flag) {
        return false;
    }

    @Override
    public final void executeBindings() {
        final String firstname;
        String fullName;
        String avatar;
        int placeholderFontColor;
        int placeholderBackgroundColor;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final RecipientUI recipient = this.recipient;
        // Example: a recipient set after construction gives 2 | 1 = 3, and 3 & 3 = 3, so one pass
        // binds both the initial state and the new recipient.
        final long changedFlags = dirtyFlags & 0x3L;
        if (changedFlags != 0L) {
            if (recipient != null) {
                fullName = recipient.getFullName();
                placeholderFontColor = recipient.getPlaceHolderFontColor();
                avatar = recipient.getAvatarUrl();
                placeholderBackgroundColor = recipient.getPlaceHolderBackgroundColor();
                firstname = recipient.getFirstName();
            } else {
                placeholderFontColor = 0;
                placeholderBackgroundColor = 0;
                firstname = null;
                fullName = null;
                avatar = null;
            }
            // Content descriptions are set only when getBuildSdkInt() is at least 4.
            if (changedFlags != 0L && getBuildSdkInt() >= 4) {
                this.avatarView.setContentDescription(firstname);
                this.nameView.setContentDescription(fullName);
            }
            app.ui2.AppUtilsKtKt.loadInitialsImage(this.avatarView, avatar, fullName);
            TextViewBindingAdapter.setText(this.nameView, fullName);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.recipient == variableId) {
            this.recipient = (RecipientUI) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            requestRebind();
            return true;
        }
        return false;
    }
}
