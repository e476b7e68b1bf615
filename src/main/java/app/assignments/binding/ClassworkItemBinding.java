/*
 * Abstract data binding for one classwork list row inflated from assignment_list_item. It keeps
 * the row's eleven child views as final fields, set once by the constructor, plus two bound
 * variables: an AssignmentUI item and the shared ClassworkListViewModel. Callers create it through
 * inflate and then set both variables through the setters, which hand them to setVariable with
 * their BR ids. The getters expose the same views under the names the adapter and holder use.
 */
package app.assignments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.models.reports.AssignmentUI;

import com.branelor.attachments.expandable.list.ExpandableAttachmentList;
import com.branelor.classwork.ui.ClassworkListViewModel;
import com.branelor.classwork.ui.R;
import com.branelor.app.BR;
import com.branelor.core.ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

public abstract class ClassworkItemBinding extends ViewDataBinding {

    public static final int DEFAULT_ID = 0;
    public final ExpandableAttachmentList attachmentList;
    public final TextView actionView;
    public final MaterialButton collapseButton;
    public final MaterialTextView dateView;
    public final ExpandableTextView descriptionView;
    public final MaterialButton expandButton;
    public final TextView footerView;
    public final ImageView iconView;
    public AssignmentUI mListener;
    public ClassworkListViewModel mViewModel;
    public final Chip statusChip;
    public final TextView subtitleView;
    public final MaterialTextView titleView;

    public ClassworkItemBinding(View view, ExpandableAttachmentList attachmentList, MaterialButton expandButton, MaterialButton collapseButton, Chip statusChip, ImageView iconView, MaterialTextView titleView, TextView subtitleView, ExpandableTextView descriptionView, MaterialTextView dateView, TextView footerView, TextView actionView) {
        // Passing 0 as the local field count means this row binding observes no LiveData or
        // observable fields of its own.
        super(null, view, 0);
        this.attachmentList = attachmentList;
        this.expandButton = expandButton;
        this.collapseButton = collapseButton;
        this.statusChip = statusChip;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.dateView = dateView;
        this.footerView = footerView;
        this.actionView = actionView;
    }

    public static ClassworkItemBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // Inflates assignment_list_item through the data binding library with its default
        // component; root and attachToRoot pass straight through to the inflater.
        return ViewDataBinding.inflateInternal(inflater, R.layout.assignment_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // The names the classwork list's adapter and holder read these views and variables under.

    public AssignmentUI getItem() {
        // The item lives in mListener because setItem registers it under the BR.listener variable
        // id; it is null until assigned.
        return mListener;
    }

    public void setItem(AssignmentUI item) {
        // Goes through setVariable rather than assigning mListener directly, so the value passes
        // through the binding's own variable handling.
        setVariable(BR.listener, item);
    }

    public ClassworkListViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(ClassworkListViewModel viewModel) {
        setVariable(BR.viewModel, viewModel);
    }

    public Chip getChipReadOnly() {
        return statusChip;
    }

    public ExpandableTextView getTvInstructions() {
        return descriptionView;
    }

    public ExpandableAttachmentList getAttachments() {
        return attachmentList;
    }

    public MaterialTextView getTvMaxPoints() {
        return dateView;
    }

    public TextView getTvGoogleClassroom() {
        return subtitleView;
    }

    public MaterialButton getBtnAddScoreLine() {
        return expandButton;
    }

    public MaterialButton getBCollapse() {
        return collapseButton;
    }

    public MaterialTextView getTvDueDate() {
        return titleView;
    }

    public ImageView getIvClock() {
        return iconView;
    }
}
