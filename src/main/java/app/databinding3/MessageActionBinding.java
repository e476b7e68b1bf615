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
}
