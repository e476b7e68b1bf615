/*
 * Abstract binding for one attachment row in the submit-assignment list. It carries three
 * variables, position, attachment and viewModel, which the subclass reads when binding and when
 * the row is clicked. inflate creates rows from R.layout.submit_assignment_attachment_item.
 */
package app.submit.binding;

import com.branelor.submit.assignment.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.attachment.model.AttachmentUI;

import com.branelor.submit.assignment.SubmitAssignmentViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class SubmitAssignmentBinding extends ViewDataBinding {
    public static final int NO_ID;
    public Integer position;
    public AttachmentUI attachment;
    public SubmitAssignmentViewModel viewModel;
    public final MaterialButton actionButton;
    public final ImageView attachmentIcon;
    public final TextView attachmentName;
    /** The row's tappable part (the file's icon, name and remove label). */
    public final View attachmentLayout;

    static {
        NO_ID = 0;
    }

    public SubmitAssignmentBinding(View view, MaterialButton actionButton, ImageView attachmentIcon, TextView attachmentName) {
        // The 1 reserves a single observable field slot, which the subclass's onFieldChange
        // handles as local id 0.
        super(null, view, 1);
        this.actionButton = actionButton;
        this.attachmentIcon = attachmentIcon;
        this.attachmentName = attachmentName;
        // Found by id on the root instead of being passed in by the subclass; findViewById returns
        // null if the inflated layout lacks that id.
        this.attachmentLayout = view.findViewById(R.id.attachmentLayout);
    }

    public abstract void setPosition(Integer position);

    /**
     * Requests a full rebind through invalidateAll, whereas setVariable with the viewModel id
     * marks only the view model bit.
     */
    public void setViewModel(SubmitAssignmentViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    public static SubmitAssignmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.submit_assignment_attachment_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
