/*
 * Holds the views of the image-attachment list item layout and the AttachmentUI it shows, so code
 * reads them as typed fields instead of looking them up. The constructor stores each view once
 * under a main name and then again under a second set of names. Both names point at the same
 * object, so a change through one shows through the other. The static inflate method builds the
 * layout and returns its binding, and the subclass keeps the fields in step with message.
 */
package app.databinding3;

import com.branelor.chat.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;

import app.attachment.model.AttachmentUI;

public abstract class ActionButtonsBindingBase extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Assigning this field directly marks nothing dirty; the subclass's setVariable assigns it and
     * also schedules a rebind.
     */
    public AttachmentUI message;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final ImageView thumbView;
    public final TimeAgo timestamp;

    public ActionButtonsBindingBase(View view, MaterialButton materialButton, MaterialButton materialButton2, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, TimeAgo timeAgo) {
        super(null, view, 0);
        final MaterialButton firstButton = materialButton;
        this.firstButton = firstButton;
        final MaterialButton secondButton = materialButton2;
        this.secondButton = secondButton;
        final ConstraintLayout rootLayout = constraintLayout;
        this.rootLayout = rootLayout;
        final ImageView iconView = imageView;
        this.iconView = iconView;
        final ImageView thumbView = imageView2;
        this.thumbView = thumbView;
        final TimeAgo timestamp = timeAgo;
        this.timestamp = timestamp;
        // The names the chat rows read these views by.
        this.contentContainerView = iconView;
        this.ivFlaggedIcon = thumbView;
        this.bOptions = firstButton;
        this.attachmentButton = firstButton;
        this.bOptionsSent = secondButton;
        this.cardView = secondButton;

    }

    public final ImageView contentContainerView;
    public final ImageView ivFlaggedIcon;
    public final MaterialButton bOptions;
    public final MaterialButton attachmentButton;
    public final MaterialButton bOptionsSent;
    /**
     * Declared as View although it receives secondButton, so callers need a cast to use it as a
     * MaterialButton.
     */
    public final View cardView;

    public static ActionButtonsBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.message_image_attachment_list_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
