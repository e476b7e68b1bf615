package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.attachment.model.AttachmentUI;
import com.branelor.app.BR;
import com.branelor.app.R;

public abstract class MessageActionBinding extends ViewDataBinding
{
    public MessageActionBinding(View _root, MaterialButton actionText, ConstraintLayout rootLayout, ImageView leadingImageView, TextView titleTextView, TextView descriptionTextView) {
        // No observed fields; downloadState is a plain field and setting it does not mark anything
        // dirty.
        super(null, _root, 0);
        this.actionText = actionText;
        this.rootLayout = rootLayout;
        this.leadingImageView = leadingImageView;
        this.titleTextView = titleTextView;
        this.descriptionTextView = descriptionTextView;
    }

    public final MaterialButton actionText;

    public final ConstraintLayout rootLayout;

    public final ImageView leadingImageView;

    public final TextView titleTextView;

    public final TextView descriptionTextView;

    /**
     * May be null; no code here reads it.
     */
    public AttachmentUI downloadState;

    /** The row's remove button (attachment_action_list_item; AttachmentAdapter takes the attachment out). */
    public ImageButton removeButton;

    /** The attachment the row shows: its icon, name and size. */
    public void setAttachment(AttachmentUI attachment) {
        setVariable(BR.downloadState, attachment);
    }

    /** An attachment row: attachment_action_list_item, bound by ItemActionBindingImpl. */
    public static MessageActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.attachment_action_list_item, parent, false);
        if (attachToParent) parent.addView(view);
        return new ItemActionBindingImpl(view);
    }
}
