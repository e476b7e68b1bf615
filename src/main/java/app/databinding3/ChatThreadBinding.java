/*
 * Holds the views of the received message row under two sets of names: the constructor's parameter
 * names and aliases such as ivAvatar, bodyText and timestamp that point at the same view objects.
 * Reading a view through either name gives the same object, so a change made through one name
 * shows through the other. The constructor only stores references and registers no observables
 * (zero local fields). ChatThreadBindingImpl finds the views and passes them in.
 */
package app.databinding3;

import com.branelor.chat.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ChatThreadBinding extends ViewDataBinding
{
    public ChatThreadBinding(View _root, MaterialButton actionButton, AppCompatTextView actionText, View contentDivider, TextView date, ImageView icon, CardView innerCard, ImageView closeButton, ImageView moreButton, ImageView optionsButton, AppCompatTextView subject, CardView threadCard, RecyclerView threadRecycler, TimeAgo timeAgo, MaterialTextView titleText, TextView unreadText) {
        super(null, _root, 0);
        this.actionButton = actionButton;
        this.actionText = actionText;
        this.contentDivider = contentDivider;
        this.date = date;
        this.icon = icon;
        this.innerCard = innerCard;
        this.closeButton = closeButton;
        this.moreButton = moreButton;
        this.optionsButton = optionsButton;
        this.subject = subject;
        this.threadCard = threadCard;
        this.threadRecycler = threadRecycler;
        this.timeAgo = timeAgo;
        this.titleText = titleText;
        this.unreadText = unreadText;
        // The names the message adapter reads these views by.
        this.ivAvatar = moreButton;
        this.countText = subject;
        this.googleAttribution = unreadText;
        this.rvAttachments = threadRecycler;
        this.broadcastIndicator = actionButton;
        this.broadcastIndicatorImage = icon;
        this.broadcastDivider = contentDivider;
        this.cardContainer = threadCard;
        this.timeText = date;
        this.ivFlaggedIcon = closeButton;
        this.bodyText = actionText;
        this.timestamp = timeAgo;
        this.bOptions = optionsButton;
    }

    /**
     * The same ImageView as moreButton.
     */
    public final ImageView ivAvatar;

    /**
     * The same view as subject.
     */
    public final AppCompatTextView countText;

    public final TextView googleAttribution;

    /**
     * The same RecyclerView as threadRecycler.
     */
    public final RecyclerView rvAttachments;

    /**
     * The same button as actionButton.
     */
    public final MaterialButton broadcastIndicator;

    public final ImageView broadcastIndicatorImage;

    public final View broadcastDivider;

    /**
     * The same card as threadCard, not innerCard.
     */
    public final CardView cardContainer;

    /**
     * The same view as date.
     */
    public final TextView timeText;

    /**
     * The same ImageView as closeButton.
     */
    public final ImageView ivFlaggedIcon;

    /**
     * The same view as actionText.
     */
    public final AppCompatTextView bodyText;

    /**
     * The same TimeAgo as timeAgo.
     */
    public final TimeAgo timestamp;

    /**
     * The same ImageView as optionsButton.
     */
    public final ImageView bOptions;

    public final MaterialButton actionButton;

    public final AppCompatTextView actionText;

    public final View contentDivider;

    public final TextView date;

    public final ImageView icon;

    public final CardView innerCard;

    public final ImageView closeButton;

    public final ImageView moreButton;

    public final ImageView optionsButton;

    public final AppCompatTextView subject;

    public final CardView threadCard;

    public final RecyclerView threadRecycler;

    public final TimeAgo timeAgo;

    public final MaterialTextView titleText;

    public final TextView unreadText;

    /**
     * Inflates received_message_list_item through the default component and returns the binding
     * registered for that layout, typed as this class.
     */
    public static ChatThreadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.received_message_list_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
