/*
 * Holds a participant row's avatar, badge, name and second-line views, with emailText as another
 * name for the second line. It also holds the three binding variables: the details view model, the
 * expanded flag and the participant. No observables are registered (zero local fields).
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chat.model.ChatParticipantData;

import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsViewModel;

public abstract class MessageInfoBinding extends ViewDataBinding
{
    public MessageInfoBinding(View _root, ImageView avatarImage, ImageView badgeImage, TextView nameText, TextView subjectText) {
        super(null, _root, 0);
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.subjectText = subjectText;
        // The participant rows' name for the second line.
        this.emailText = subjectText;
    }

    public final TextView emailText;

    public final ImageView avatarImage;

    public final ImageView badgeImage;

    public final TextView nameText;

    public final TextView subjectText;

    public MessagesThreadDetailsViewModel viewModel;

    public Boolean expanded;

    public ChatParticipantData item;

    /**
     * Abstract here, so each subclass decides how the flag is stored and applied to the row.
     */
    public abstract void setExpanded(Boolean expanded);
}
