/*
 * Binds one chat row. executeBindings() copies a ChatUI item's texts, avatars, unread badge and
 * content descriptions onto the views, and a click on the row opens the item's thread through the
 * view model. The shared state is the dirtyFlags mask: bit 1 means the item changed, bit 2 the
 * view model changed and bit 4 a full rebind. setVariable() and invalidateAll() set bits and call
 * requestRebind(), and executeBindings() takes the mask and clears it under the lock. During a
 * pass, further bits (8, 0x20, 0x40, 0x100) are added to the local copy to choose which optional
 * values get read.
 */
package app.databinding3;

import com.branelor.app.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.chat.ui.MessagesListViewModel;
import com.branelor.core.ui.customviews.BadgeView;
import com.branelor.core.ui.customviews.TimeAgo;
import app.callback.ChatClickHandler;
import app.models.tasks.ChatUI;
import app.ui.listeners.ClickDispatcher;
import app.flags.RoomsFeatureFlags;

public final class ChatItemBindingImpl extends ChatItemBinding implements ChatClickHandler {

    /**
     * Maps views found by id to binding slots; here that is only slot 8.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts with every bit set, and the constructor then narrows it to bit 4.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    /**
     * Built once per binding and attached to the root only in passes that carry bit 4.
     */
    public final ClickDispatcher clickListener;

    static {
        viewIds.put(2131363263, 8);
    }

    public ChatItemBindingImpl(View root) {
        // mapBindings fills a 9-slot array: slot 0 is the root layout, slots 1 to 7 the base views
        // and slot 8 the id-mapped view.
        this(root, mapBindings(null, root, 9, null, viewIds));
    }

    private ChatItemBindingImpl(View root, Object[] bindings) {
        // Slot order is not parameter order: pinView comes from slot 4, arrowView from slot 2,
        // previewText from 7 and timeText from 6.
        super(root, (ImageView) bindings[1], (ImageView) bindings[4], (ImageView) bindings[2], (TextView) bindings[7], (TextView) bindings[6], (TimeAgo) bindings[3], (BadgeView) bindings[5]);
        TextView titleLabel = (TextView) bindings[8];
        // Once mapBindings has found these views, their tags are cleared so the views carry no
        // binding tags.
        this.avatarView.setTag(null);
        this.pinView.setTag(null);
        this.arrowView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.previewText.setTag(null);
        this.timeText.setTag(null);
        this.timeAgo.setTag(null);
        this.badgeView.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // The dispatcher calls back into onClick of this binding; it is built after setRootTag(root) and
        // before the first bind.
        this.clickListener = new ClickDispatcher(1, 4, this);

        synchronized (this) {
            // Bit 4 forces the first pass so the click listener at the end of executeBindings() gets attached.
            this.dirtyFlags = 4L;
        }

        // Schedules the first executeBindings() instead of running it inside the constructor.
        requestRebind();
    }

    /**
     * Reads item and viewModel when the click happens, so the thread opened belongs to whatever
     * item the row holds at that moment. Without a view model the click does nothing; a null item
     * is still passed to openThread. sourceId is ignored.
     */
    @Override
    public final void onClick(int sourceId) {
        ChatUI chatItem = this.item;
        MessagesListViewModel viewModel = this.viewModel;

        if (viewModel != null) {
            viewModel.openThread(chatItem);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking the mask and clearing it in one locked step means a bit set while this pass runs
        // is kept for the next pass, not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Both variables are read once into locals, so every view in this pass sees the same item
        // and view model.
        ChatUI item = this.item;
        MessagesListViewModel viewModel = this.viewModel;
        String noAvatarUrl = null;
        String date;
        int avatarTextColor;
        int avatarBackgroundColor;
        String badgeCountText;
        String groupAvatarDescription;
        boolean hasFlaggedMessages;
        int memberCount;
        String lastMessage;
        String title;
        boolean isLargeGroup;
        String avatarDescription;
        String avatarUrl;
        // Mask 7 means the item, the view model or a full rebind changed; with none of them set,
        // every value below stays null, 0 or false.
        if ((dirtyFlags & 7L) != 0L) {
            // Mask 5 picks item changes and full rebinds, so a change to the view model alone (bit
            // 2) skips the item fields.
            long itemDirtyFlags = dirtyFlags & 5L;
            if (itemDirtyFlags != 0L) {
                int unreadCount;
                if (item != null) {
                    date = item.date;
                    avatarUrl = item.avatarUrl;
                    title = item.getTitle();
                    unreadCount = item.unreadCount;
                    groupAvatarDescription = item.groupAvatarDescription;
                    memberCount = item.memberCount;
                    avatarDescription = item.avatarDescription;
                    lastMessage = item.getLastMessage();
                    avatarTextColor = 2131100485;
                    avatarBackgroundColor = 2131100510;
                } else {
                    // A null item leaves every text null and both counts at 0, which clears the
                    // views further down.
                    groupAvatarDescription = null;
                    avatarDescription = null;
                    lastMessage = null;
                    title = null;
                    date = null;
                    avatarUrl = null;
                    memberCount = 0;
                    unreadCount = 0;
                    avatarTextColor = 0;
                    avatarBackgroundColor = 0;
                }

                // The badge's content description is a resource string formatted with the unread
                // count; a null item gives count 0.
                badgeCountText = this.badgeView.getResources().getString(2132017853, Integer.valueOf(unreadCount));
                // The row shows the thread's unread count (the badge hides itself at zero).
                this.badgeView.setBadgeCount(unreadCount);

                // More than three members makes a large group: 4 members is large, 3 is not.
                isLargeGroup = memberCount > 3;

                // 80 is 0x50 (bits 0x40 and 0x10) and 40 is 0x28 (bits 0x20 and 8), so a large
                // group reads the extra-members text and a small one reads the second member's
                // name (0x20) and avatar URL (8).
                if (itemDirtyFlags != 0L) {
                    // Marks which second-avatar values are read below
                    dirtyFlags |= isLargeGroup ? 80L : 40L;
                }
            } else {
                badgeCountText = null;
                groupAvatarDescription = null;
                avatarDescription = null;
                lastMessage = null;
                title = null;
                date = null;
                avatarUrl = null;
                memberCount = 0;
                isLargeGroup = false;
                avatarTextColor = 0;
                avatarBackgroundColor = 0;
            }

            // A null item or a flagged count of 0 gives false, and then the feature flag is never
            // read.
            hasFlaggedMessages = item != null && item.flaggedCount > 0;
            if ((dirtyFlags & 7L) != 0L) {
                // Bit 0x100 is set only when the item has flagged messages, and only then is the
                // feature flag read below.
                if (hasFlaggedMessages) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            badgeCountText = null;
            groupAvatarDescription = null;
            lastMessage = null;
            avatarUrl = null;
            avatarDescription = null;
            date = null;
            title = null;
            memberCount = 0;
            isLargeGroup = false;
            hasFlaggedMessages = false;
            avatarTextColor = 0;
            avatarBackgroundColor = 0;
        }

        String secondMemberName;
        // Bit 0x20 is only added for groups of three or fewer members.
        if ((dirtyFlags & 0x20L) != 0L && item != null) {
            secondMemberName = item.secondMemberName;
        } else {
            secondMemberName = null;
        }

        String extraMembersText;
        if ((dirtyFlags & 0x40L) != 0L) {
            // The count passed to the string is memberCount minus two: with memberCount 5 the
            // string is formatted with 3.
            memberCount -= 2;
            extraMembersText = String.format(this.arrowView.getResources().getString(2132018120), Integer.valueOf(memberCount));
        } else {
            extraMembersText = null;
        }

        // Bit 8 is added together with 0x20, so the second member's avatar URL is read only for
        // small groups.
        String secondMemberAvatarUrl = (8L & dirtyFlags) != 0L && item != null ? item.secondMemberAvatarUrl : null;

        boolean flaggedMessagesEnabled;
        // The flag manager is cast to RoomsFeatureFlags and asked for the flagged-messages switch
        // only when bit 0x100 is set and a view model exists; otherwise the switch counts as off.
        if ((0x100L & dirtyFlags) != 0L && viewModel != null) {
            RoomsFeatureFlags flags = (RoomsFeatureFlags) viewModel.flagManager;
            flaggedMessagesEnabled = flags.getFlaggedMessages();
        } else {
            flaggedMessagesEnabled = false;
        }

        long itemFlags = 5L & dirtyFlags;
        String secondAvatarDescription;
        String secondAvatarUrl;
        if (itemFlags != 0L) {
            // A small group's second avatar uses the second member's name and URL. A large group's
            // uses the extra-members text with a null URL: memberCount 6 gives text built from 4
            // and no image URL.
            secondAvatarDescription = !isLargeGroup ? secondMemberName : extraMembersText;
            secondAvatarUrl = !isLargeGroup ? secondMemberAvatarUrl : noAvatarUrl;
        } else {
            secondAvatarUrl = null;
            secondAvatarDescription = null;
        }

        long allFlags = dirtyFlags & 7L;
        // The pin ends up visible only when the item has flagged messages and the feature switch
        // is on; if either is missing it is forced to false.
        if (allFlags == 0L || !hasFlaggedMessages) {
            flaggedMessagesEnabled = false;
        }

        if (itemFlags != 0L) {
            // setContentDescription exists from API level 4, so builds below that skip the
            // descriptions.
            if (getBuildSdkInt() >= 4) {
                this.avatarView.setContentDescription(avatarDescription);
                this.arrowView.setContentDescription(groupAvatarDescription);
                this.previewText.setContentDescription(lastMessage);
                this.timeText.setContentDescription(title);
                this.timeAgo.setContentDescription(date);
                this.badgeView.setContentDescription(badgeCountText);
            }

            // loadInitialsImage receives a URL plus a description for each avatar; the second
            // avatar is drawn into arrowView.
            app.ui2.AppUtilsKtKt.loadInitialsImage(this.avatarView, avatarUrl, avatarDescription);
            app.ui2.AppUtilsKtKt.loadInitialsImage(this.arrowView, secondAvatarUrl, secondAvatarDescription);
            // The title goes into the view held as timeText.
            TextViewBindingAdapter.setText(this.timeText, title);
            // The last message under the title and its time beside it.
            TextViewBindingAdapter.setText(this.previewText, lastMessage);
            TextViewBindingAdapter.setText(this.timeAgo, date);
        }

        if (allFlags != 0L) {
            // Visibility is updated on any of bits 1, 2 or 4, so setting a new view model alone
            // can show or hide the pin.
            adapters.BindingAdapters.setVisible(this.pinView, flaggedMessagesEnabled);
        }

        if ((dirtyFlags & 4L) != 0L) {
            // Only the constructor and invalidateAll() set bit 4, so the listener is attached on
            // the first pass and after a full invalidate, not on every item change.
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    /**
     * True while any bit is set, including bits from setVariable() whose pass has not run yet.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * No local fields are observed, so a field change never marks this row dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Replaces every bit with 4, so the next pass rebinds the item views, the pin visibility and
     * the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Returns true only for the item and viewModel ids, each of which stores the value, sets its
     * bit and requests a rebind; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            this.item = (ChatUI) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            requestRebind();
            return true;
        }
        if (BR.viewModel == variableId) {
            this.viewModel = (MessagesListViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            requestRebind();
            return true;
        }
        return false;
    }
}
