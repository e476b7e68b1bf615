/*
 * Holds typed references to the views of the submission history item layout, and a subclass
 * constructor fills them once after the layout is inflated. inflate creates the binding through
 * DataBindingUtil's default component. Because the fields are final, the view references stay
 * fixed for the binding's whole life.
 */
package app.submit.binding;

import com.branelor.submit.assignment.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.expandable.list.ExpandableAttachmentList;
import com.branelor.core.ui.customviews.ExpandableTextView;
import com.google.android.material.chip.Chip;

public abstract class AssignmentCardBinding extends ViewDataBinding {
    public static final int NO_ID;
    public final ExpandableAttachmentList attachmentList;
    public final Chip chip;
    public final TextView dateText;
    public final AppCompatTextView detailText;
    public final ExpandableTextView descriptionText;
    public final ImageView iconView;
    public final TextView subtitleText;
    public final TextView titleText;

    static {
        NO_ID = 0;
    }

    /**
     * The null and 0 passed to ViewDataBinding mean there is no binding component and no
     * observable fields to track. The subclass passes every view in after mapBindings has located
     * it.
     */
    public AssignmentCardBinding(View view, Chip chip, ExpandableAttachmentList attachmentList, ImageView iconView, TextView titleText, TextView subtitleText, TextView dateText, AppCompatTextView detailText, ExpandableTextView descriptionText) {
        super(null, view, 0);
        this.chip = chip;
        this.attachmentList = attachmentList;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.detailText = detailText;
        this.descriptionText = descriptionText;
    }

    /**
     * Inflates R.layout.submission_history_item. When attachToParent is false, the caller must add
     * the returned root view to a parent itself.
     */
    public static AssignmentCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.submission_history_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
