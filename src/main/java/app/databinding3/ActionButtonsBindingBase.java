package app.databinding3;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.r_2;

import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;

import app.attachment.model.AttachmentUI;

/**
 * Holds the views of an attachment row with two buttons and an icon.
 */
public abstract class ActionButtonsBindingBase extends r_2 {

    public static final int DEFAULT_INDEX = 0;
    public AttachmentUI message;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final ImageView thumbView;
    public final TimeAgo timestamp;

    /**
     * The two buttons are told apart only by argument position, so subclasses must keep this
     * order.
     */
    public ActionButtonsBindingBase(View view, MaterialButton materialButton, MaterialButton materialButton2, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, TimeAgo timeAgo) {
        super(0, view, null);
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
    }

}
