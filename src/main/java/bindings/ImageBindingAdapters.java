package bindings;

import android.widget.ImageView;

import app.attachment.model.AttachmentUI;

import com.branelor.attachments.R;

/**
 * Binding adapters that set an image view's picture from a bound model.
 */
public final class ImageBindingAdapters {
    private ImageBindingAdapters() {
    }

    /**
     * Shows the icon of the attachment's file type: image, document or PDF, and the generic file
     * icon for any other type; a null attachment clears it.
     */
    public static void setAttachmentIcon(final ImageView view, final AttachmentUI attachment) {
        if (attachment == null) {
            view.setImageDrawable(null);
            return;
        }
        final int icon;
        switch (attachment.getType()) {
            case IMAGE:
                icon = R.drawable.ic_attachment_image;
                break;
            case DOC:
                icon = R.drawable.ic_attachment_doc;
                break;
            case PDF:
                icon = R.drawable.ic_attachment_pdf;
                break;
            default:
                icon = R.drawable.ic_attachment_file;
                break;
        }
        view.setImageResource(icon);
    }
}
