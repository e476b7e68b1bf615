package util;

import android.widget.ImageView;

import com.branelor.app.R;

import java.util.Locale;

/**
 * Icons of the documents screens. The same call takes a file extension ("pdf") or a MIME type
 * ("application/pdf").
 */
public final class Preconditions {

    private Preconditions() {
    }

    /** Shows the icon of the file's kind: PDF, Word document, image, or any other file. */
    public static void setFileIcon(ImageView view, String extensionOrMimeType) {
        String type = extensionOrMimeType == null ? "" : extensionOrMimeType.toLowerCase(Locale.ROOT);
        String extension = type.contains("/") ? type.substring(type.lastIndexOf('/') + 1) : type;
        int icon;
        if (extension.equals("pdf")) {
            icon = R.drawable.ic_attachment_pdf;
        } else if (type.startsWith("image/") || isImageExtension(extension)) {
            icon = R.drawable.ic_attachment_image;
        } else if (extension.equals("doc") || extension.equals("docx") || extension.equals("msword")
                || extension.contains("wordprocessingml")) {
            icon = R.drawable.ic_attachment_doc;
        } else {
            icon = R.drawable.ic_attachment_file;
        }
        view.setImageResource(icon);
    }

    private static boolean isImageExtension(String extension) {
        switch (extension) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
            case "webp":
            case "heic":
                return true;
            default:
                return false;
        }
    }
}
