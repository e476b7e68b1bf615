/*
 * Holds the views of a file row in the sender box and the attachment it shows, with removeButton
 * as a second name for the action button. setAttachment goes through setVariable with the
 * downloadState id, so the concrete binding decides how the attachment is stored and when the
 * views are refreshed. No observables are registered (zero local fields).
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.attachment.model.AttachmentUI;

public abstract class MessageActionBinding extends ViewDataBinding
{
    public MessageActionBinding(View _root, MaterialButton actionText, ConstraintLayout rootLayout, ImageView leadingImageView, TextView titleTextView, TextView descriptionTextView) {
        super(null, _root, 0);
        this.actionText = actionText;
        this.rootLayout = rootLayout;
        this.leadingImageView = leadingImageView;
        this.titleTextView = titleTextView;
        this.descriptionTextView = descriptionTextView;
        // The document strip's name for its button.
        this.removeButton = actionText;
    }

    public final MaterialButton removeButton;

    /** The file the row shows. */
    public void setAttachment(AttachmentUI attachment) {
        // The boolean returned by setVariable is dropped, so if the concrete binding does not
        // accept downloadState the call has no visible effect.
        setVariable(com.branelor.app.BR.downloadState, attachment);
    }

    public static MessageActionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates sender_box_file_item through the default component and returns the binding
        // registered for that layout, typed as this class.
        return inflateInternal(inflater, com.branelor.chat.R.layout.sender_box_file_item, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public final MaterialButton actionText;

    public final ConstraintLayout rootLayout;

    public final ImageView leadingImageView;

    public final TextView titleTextView;

    public final TextView descriptionTextView;

    public AttachmentUI downloadState;
}
