/*
 * Abstract holder for the attachment detail screen's views, filled once by a subclass constructor.
 * The fields are final, and the 0 passed to ViewDataBinding means no observable fields are
 * watched.
 */
package app.submit.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.expandable.list.ExpandableAttachmentList;
import com.branelor.core.ui.customviews.ExpandableTextView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public abstract class AttachmentDetailBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final MaterialToolbar toolbar;
    public final AppCompatTextView captionText;
    public final TextView dateText;
    public final ExpandableTextView descriptionText;
    public final ExpandableAttachmentList attachmentList;
    public final AppCompatTextView titleText;

    /**
     * The binding component argument is null, so no DataBindingComponent is used; each view
     * reaches this constructor already located by the subclass.
     */
    public AttachmentDetailBinding(View view, ExpandableAttachmentList attachmentList, MaterialButton actionButton, MaterialToolbar toolbar, AppCompatTextView titleText, TextView dateText, ExpandableTextView descriptionText, AppCompatTextView captionText) {
        super(null, view, 0);
        this.attachmentList = attachmentList;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.captionText = captionText;
        this.dateText = dateText;
        this.descriptionText = descriptionText;
    }
}
