/*
 * Binds a chat header row from a ChatUI item: the avatar picture and the content descriptions come
 * from the item's title, last message and date, and a click on the row opens the item's thread
 * through the view model. dirtyFlags uses bit 1 for item changes, bit 2 for view model changes and
 * bit 4 for a full rebind. executeBindings() takes the mask and clears it under the lock, and
 * updates views only for bits 1 and 4.
 */
package app.databinding3;

import com.branelor.app.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branelor.chat.ui.MessagesListViewModel;
import com.branelor.core.ui.customviews.BadgeView;
import com.branelor.core.ui.customviews.TimeAgo;
import app.callback.ChatClickHandler;
import app.models.tasks.ChatUI;
import app.ui.listeners.ClickDispatcher;

public final class ChatItemHeaderBindingImpl extends ChatItemHeaderBinding implements ChatClickHandler {

    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final ClickDispatcher clickListener;

    static {
        // Slots 5 and 6 are found by view id; mapBindings locates the other slots through the
        // layout's binding tags.
        viewIds.put(2131363336, 5);
        viewIds.put(2131363263, 6);
    }

    public ChatItemHeaderBindingImpl(View root) {
        this(root, mapBindings(null, root, 7, null, viewIds));
    }

    private ChatItemHeaderBindingImpl(View root, Object[] bindings) {
        // Slot 6 becomes titleText and slot 5 badgeView; these two are the views whose tags are
        // not cleared below.
        super(root, (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[3], (TimeAgo) bindings[2], (BadgeView) bindings[5]);
        this.avatarView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.timeAgo.setTag(null);

        setRootTag(root);
        // Takes this binding as the click handler; the listener is attached to the root in the
        // first pass because the constructor sets bit 4.
        this.clickListener = new ClickDispatcher(1, 4, this);

        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Uses the item and view model as they are when the click happens; a null view model makes the
     * click do nothing, while a null item is still passed on.
     */
    @Override
    public final void onClick(int sourceId) {
        final ChatUI item = this.item;
        final MessagesListViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.openThread(item);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final ChatUI item = this.item;

        // Mask 5 covers an item change or a full rebind; a null item or neither bit leaves every
        // value null.
        long itemFlags = dirtyFlags & 5L;
        String date;
        String avatarUrl;
        String lastMessage;
        int avatarBackgroundColor;
        String title;
        int avatarTextColor;
        if (itemFlags != 0L && item != null) {
            date = item.date;
            title = item.getTitle();
            avatarUrl = item.avatarUrl;
            lastMessage = item.getLastMessage();
            avatarBackgroundColor = 2131100510;
            avatarTextColor = 2131100485;
        } else {
            date = null;
            lastMessage = null;
            avatarUrl = null;
            avatarTextColor = 0;
            avatarBackgroundColor = 0;
            title = null;
        }
        if (itemFlags != 0L) {
            if (getBuildSdkInt() >= 4) {
                // The title is the content description for both avatarView and timeText, and the
                // last message is the one for nameText.
                this.avatarView.setContentDescription(title);
                this.nameText.setContentDescription(lastMessage);
                this.timeText.setContentDescription(title);
                this.timeAgo.setContentDescription(date);
            }
            // The avatar's picture, or the title's initials where it has none.
            app.ui2.AppUtilsKtKt.loadInitialsImage(this.avatarView, avatarUrl, title);
        }
        // Only the full-rebind bit attaches the listener, so item changes do not attach it again.
        if ((dirtyFlags & 4L) != 0L) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setViewModel(MessagesListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 marks the view model changed; executeBindings() reads it only at click time, not while
            // binding.
            dirtyFlags |= 2L;
        }
        // Tells observers of this binding that its viewModel property changed; setVariable() goes
        // through this method, so both ways of setting the view model send the notice.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An item change sets bit 1 and asks for a rebind, but sends no property notification.
        if (BR.item == variableId) {
            this.item = (ChatUI) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            requestRebind();
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((MessagesListViewModel) variable);
            return true;
        }
        return false;
    }
}
