/*
 * Base binding for an attachment icon row that exposes an ImageView and a title TextView, with an
 * AttachmentUI as its variable.
 */
package attachments.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.attachment.model.AttachmentUI;

public abstract class AttachmentIconBinding extends ViewDataBinding {
    public static final int defaultFlag;
    public AttachmentUI iconModel;
    public final ImageView imageView;
    public final TextView titleText;

    public AttachmentIconBinding(View view, ImageView imageView, TextView titleText) {
        // Zero local fields, so no observable can trigger a rebind on its own; only setting the
        // model does.
        super(null, view, 0);
        this.imageView = imageView;
        this.titleText = titleText;
    }

    static {
        defaultFlag = 0;
    }
}
