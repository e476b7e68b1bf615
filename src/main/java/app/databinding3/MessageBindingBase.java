/*
 * Holds the views of the document-attachment list item layout together with the AttachmentUI it
 * displays, exposing each as a typed field. The constructor stores every view under its main name
 * and then copies actionButton and thumbnailView into extra fields. As a result downloadButton,
 * bOptions and actionButton are one button, and ivFlaggedIcon is the thumbnail. The static inflate
 * method builds that layout and returns its binding; the subclass keeps the views in step with
 * message.
 */
package app.databinding3;

import com.branelor.chat.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;

import app.attachment.model.AttachmentUI;

public abstract class MessageBindingBase extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Set it through setVariable so the change is marked dirty and rebound; a direct assignment
     * shows only after some other pass runs.
     */
    public AttachmentUI message;
    public final MaterialButton actionButton;
    public final CardView cardView;
    public final ConstraintLayout rootLayout;
    public final ImageView avatarImage;
    public final ImageView thumbnailView;
    public final TimeAgo timestamp;
    public final TextView captionView;

    public MessageBindingBase(View view, MaterialButton materialButton, CardView cardView, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, TimeAgo timeAgo, TextView textView) {
        super(null, view, 0);
        final MaterialButton actionButton = materialButton;
        this.actionButton = actionButton;
        final CardView cardView2 = cardView;
        this.cardView = cardView2;
        final ConstraintLayout rootLayout = constraintLayout;
        this.rootLayout = rootLayout;
        final ImageView avatarImage = imageView;
        this.avatarImage = avatarImage;
        final ImageView thumbnailView = imageView2;
        this.thumbnailView = thumbnailView;
        final TimeAgo timestamp = timeAgo;
        this.timestamp = timestamp;
        final TextView captionView = textView;
        this.captionView = captionView;
        // The names the chat rows read these views by.
        this.downloadButton = actionButton;
        this.bOptions = actionButton;
        this.ivFlaggedIcon = thumbnailView;

    }

    public final MaterialButton downloadButton;
    public final MaterialButton bOptions;
    public final ImageView ivFlaggedIcon;

    /**
     * When attachToParent is true the inflated root is added to parent as well.
     */
    public static MessageBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.message_document_attachment_list_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
