/*
 * Abstract binding for a message thread screen: it holds the thread's views, a view model and two
 * selection ids, and adds getters over them. Six of the nine getters return fields set in the
 * constructor. getRecipientBar(), getTranslationAtribution() and getIvGoogleAttribution() search
 * the root with findViewById on every call and return null when the root has no view with that id.
 * updateMessages() and updateHeader() are left to subclasses.
 */
package app.databinding3;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.chat.R;
import com.branelor.chat.ui.MessagesThreadViewModel;
import com.branelor.chat.ui.header.ChatHeaderTextView;
import com.branelor.chat.ui.senderbox.SenderCenterBox;
import com.google.android.material.chip.ChipGroup;

public abstract class MessagesThreadBinding extends ViewDataBinding {

    public final ChipGroup chipGroup;
    public final ChatHeaderTextView headerText;
    public final ImageView avatarImage;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleText;
    public final RecyclerView messageList;
    public final RecyclerView replyList;
    public final SearchView searchView;
    public final Toolbar toolbar;
    public final TextView emptyText;
    public final SenderCenterBox senderBox;
    /**
     * These three fields are public and mutable, and this class never assigns them, so they stay
     * null until something sets them.
     */
    public MessagesThreadViewModel viewModel;
    public Integer selectedTabId;
    public Integer selectedChipId;

    /** The chosen recipients' chips, under the name the thread's callbacks read them by. */
    public ChipGroup getRecipientChips() {
        return chipGroup;
    }

    /** A new chat's bar: its title and the chosen recipients (ThreadCallback 8 shows it while recipients are chosen). */
    public View getRecipientBar() {
        return getRoot().findViewById(R.id.recipientBar);
    }

    public SenderCenterBox getContainerForm() {
        return senderBox;
    }

    public ChatHeaderTextView getHeaderTitle() {
        return headerText;
    }

    public RecyclerView getRvMessages() {
        return messageList;
    }

    /**
     * Returns the RecyclerView passed as replyList, not messageList.
     */
    public RecyclerView getRvRecipient() {
        return replyList;
    }

    public SearchView getSearchViewContacts() {
        return searchView;
    }

    /** The translation's attribution, shown while the thread's messages are translated. */
    public TextView getTranslationAtribution() {
        return getRoot().findViewById(R.id.translationAtribution);
    }

    /**
     * Looked up on each call; returns null if the root has no view with this id.
     */
    public ImageView getIvGoogleAttribution() {
        return getRoot().findViewById(R.id.ivGoogleAttribution);
    }

    public abstract void updateMessages();

    public abstract void updateHeader();

    public MessagesThreadBinding(View root, ChipGroup chipGroup, SenderCenterBox senderBox, ChatHeaderTextView headerText, ImageView avatarImage, ConstraintLayout rootLayout, AppCompatTextView titleText, RecyclerView messageList, RecyclerView replyList, SearchView searchView, Toolbar toolbar, TextView emptyText) {
        // Reserves one observed local field slot for the subclass's registrations.
        super(null, root, 1);
        this.chipGroup = chipGroup;
        this.senderBox = senderBox;
        this.headerText = headerText;
        this.avatarImage = avatarImage;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.messageList = messageList;
        this.replyList = replyList;
        this.searchView = searchView;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
    }
}
