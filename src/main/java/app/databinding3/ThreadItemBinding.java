/*
 * Holds the views of the sent message row. Every constructor parameter except threadCard and
 * timeAgo is stored under a different field name; for example, the date parameter becomes
 * actionButton and the actionText parameter becomes date. A second set of aliases then points at
 * some of the same views. ivMessageFailed and bInfo are not parameters, so they stay null until a
 * subclass assigns them. No observables are registered (zero local fields).
 */
package app.databinding3;

import com.branelor.chat.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;

public abstract class ThreadItemBinding extends ViewDataBinding
{
    public ThreadItemBinding(View _root, AppCompatTextView actionText, MaterialButton date, AppCompatTextView icon, CardView innerCard, CardView cardContainer, ConstraintLayout closeButton, ConstraintLayout moreButton, AppCompatTextView optionsButton, AppCompatTextView subject, RecyclerView threadCard, TimeAgo threadRecycler, AppCompatTextView timeAgo) {
        super(null, _root, 0);
        this.date = actionText;
        this.actionButton = date;
        this.nameText = icon;
        this.cardContainer = innerCard;
        this.innerCard = cardContainer;
        this.avatarImage = closeButton;
        this.rootLayout = moreButton;
        this.statusIcon = optionsButton;
        this.timeText = subject;
        this.threadCard = threadCard;
        this.list = threadRecycler;
        this.timeAgo = timeAgo;
        // The names the message adapter and the row's tap read these views by.
        this.optionsButton = date;
        this.countText = actionText;
        this.rvAttachments = threadCard;
        this.timestamp = timeAgo;
        this.messageMarker = optionsButton;
    }

    /**
     * This is the date parameter, the same object as actionButton. The optionsButton parameter is
     * stored as statusIcon and messageMarker instead.
     */
    public final MaterialButton optionsButton;

    /**
     * The same view as the date field.
     */
    public final AppCompatTextView countText;

    /**
     * The same RecyclerView as threadCard.
     */
    public final RecyclerView rvAttachments;

    /**
     * The same view as timeAgo.
     */
    public final AppCompatTextView timestamp;

    /**
     * The same view as statusIcon.
     */
    public final AppCompatTextView messageMarker;

    /** The failed send's icon and the Info button, set by the binding's implementation. */
    public ImageView ivMessageFailed;

    public MaterialButton bInfo;

    public final AppCompatTextView date;

    public final MaterialButton actionButton;

    public final AppCompatTextView nameText;

    public final CardView cardContainer;

    public final CardView innerCard;

    public final ConstraintLayout avatarImage;

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView statusIcon;

    public final AppCompatTextView timeText;

    public final RecyclerView threadCard;

    /**
     * The TimeAgo view, which arrives through the threadRecycler parameter.
     */
    public final TimeAgo list;

    public final AppCompatTextView timeAgo;

    /**
     * Inflates sent_message_list_item through the default component and returns the binding
     * registered for that layout, typed as this class.
     */
    public static ThreadItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.sent_message_list_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
