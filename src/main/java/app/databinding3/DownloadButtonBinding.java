/*
 * Holds the views of a file attachment row and the AttachmentUI it shows.
 * DownloadButtonBindingImpl reads downloadState on each pass to fill the file name and icon and to
 * show or hide the progress button.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.attachment.model.AttachmentUI;

import com.branelor.core.ui.customviews.DownloadButtonProgress;

public abstract class DownloadButtonBinding extends ViewDataBinding
{
    public DownloadButtonBinding(View _root, DownloadButtonProgress actionText, ImageView fileIcon, TextView fileName, ImageView icon, ConstraintLayout rootLayout) {
        super(null, _root, 0);
        this.actionText = actionText;
        this.fileIcon = fileIcon;
        this.fileName = fileName;
        this.icon = icon;
        this.rootLayout = rootLayout;
    }

    public final DownloadButtonProgress actionText;

    public final ImageView fileIcon;

    public final TextView fileName;

    public final ImageView icon;

    public final ConstraintLayout rootLayout;

    /**
     * Set it through setVariable so a pass is scheduled. A direct assignment changes no view until
     * something else triggers a rebind.
     */
    public AttachmentUI downloadState;
}
