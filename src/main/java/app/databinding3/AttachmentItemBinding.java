package app.databinding3;

import com.branelor.chat.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.attachment.model.AttachmentUI;

public abstract class AttachmentItemBinding extends ViewDataBinding {
    public static final int defaultId;
    public AttachmentUI attachment;
    public final View dividerView;
    public final ImageView iconImage;

    /** The row's download button (AttachmentAdapter's secondary list downloads the attachment). */
    public ImageButton downloadButton;

    /** The attachment the row shows: its picture, described by its name. */
    public void setAttachment(AttachmentUI attachment) {
        setVariable(com.branelor.app.BR.attachment, attachment);
    }

    static {
        defaultId = 0;
    }

    public AttachmentItemBinding(View view, View dividerView, ImageView iconImage) {
        super(null, view, 0);
        this.dividerView = dividerView;
        this.iconImage = iconImage;
    }

    public static AttachmentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.image_attachment_list_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
