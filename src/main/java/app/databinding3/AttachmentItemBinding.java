package app.databinding3;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.attachment.model.AttachmentUI;

public abstract class AttachmentItemBinding extends ViewDataBinding {
    public static final int defaultId;
    public AttachmentUI attachment;
    public final View dividerView;
    public final ImageView iconImage;

    static {
        defaultId = 0;
    }

    public AttachmentItemBinding(View view, View dividerView, ImageView iconImage) {
        super(0, view, null);
        this.dividerView = dividerView;
        this.iconImage = iconImage;
    }
}
