/*
 * Base binding for the message thread details screen. It holds two icons, two cards each with a
 * list, a TimeAgo view, a toolbar and a title text, plus the message and view model variables. Six
 * local fields are reserved for observation, and the subclass fills them with LiveData from the
 * view model. setMessage is abstract, so the subclass decides how a new message marks itself dirty
 * and requests a rebind.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsViewModel;
import com.branelor.chat.ui.models.MessageUI;
import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ThreadDetailsBinding2 extends ViewDataBinding {
    public final RecyclerView attachmentsList;
    public final CardView attachmentsCard;
    public final AppCompatTextView titleText;
    public final CardView recipientsCard;
    public MessagesThreadDetailsViewModel viewModel;
    public final ImageView leftIcon;
    public final RecyclerView recipientsList;
    public final TimeAgo timeAgo;
    public MessageUI message;
    public final MaterialToolbar toolbar;
    public final ImageView rightIcon;

    public ThreadDetailsBinding2(View view, ImageView leftIcon, ImageView rightIcon, RecyclerView attachmentsList,
                                 RecyclerView recipientsList, CardView attachmentsCard, CardView recipientsCard,
                                 TimeAgo timeAgo, MaterialToolbar toolbar, AppCompatTextView titleText) {
        // 6 is the count of local field slots, ids 0 to 5, that the subclass's onFieldChange
        // dispatches on.
        super(null, view, 6);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.attachmentsList = attachmentsList;
        this.recipientsList = recipientsList;
        this.attachmentsCard = attachmentsCard;
        this.recipientsCard = recipientsCard;
        this.timeAgo = timeAgo;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    public abstract void setMessage(MessageUI messageUI);
}
