/*
 * Abstract holder for the submit-assignment form's views, filled in a single call by a subclass
 * constructor that passes twenty-two views. ViewDataBinding is told to reserve two observable
 * field slots, and viewModel is a plain field for the subclass to set. pointstextview is not a
 * separate view: the constructor points it at the same WaitProgress as progress, so any change
 * made through either name shows on both.
 */
package app.submit.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.attachments.expandable.list.ExpandableAttachmentList;
import com.branelor.core.ui.HaveQuestionView;
import com.branelor.core.ui.customviews.ExpandableTextView;
import com.branelor.core.ui.customviews.WaitProgress;
import com.branelor.submit.assignment.SubmitAssignmentViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;

public abstract class SubmitAssignmentFormBinding extends ViewDataBinding {
    public final ExpandableAttachmentList attachmentList;
    public final ImageView attachmentIcon;
    public final MaterialCardView attachmentCard;
    public final TextView footerText;
    /** Shows while the assignment loads: the form's progress view. */
    public final View pointstextview;
    public final ExpandableTextView descriptionText;
    public final LinearLayout contentLayout;
    public final MaterialCardView infoCard;
    public final TextView dateText;
    public final ImageView helpIcon;
    public final Chip tagChip;
    public final ImageView statusIcon;
    public final MaterialButton secondaryButton;
    public final TextView statusText;
    public final TextView subtitleText;
    public final HaveQuestionView questionView;
    public final WaitProgress progress;
    public final TextInputEditText commentInput;

    public final MaterialButton primaryButton;
    public final TextView titleText;
    public final MaterialButton tertiaryButton;

    public final RecyclerView itemList;
    public final MaterialToolbar toolbar;
    /**
     * Mutable and null until assigned, unlike the final view fields.
     */
    public SubmitAssignmentViewModel viewModel;

    /**
     * Parameters run in a different order from the field declarations (buttons, chip and cards
     * first, then input, images, layouts and text views), so swapping two arguments of the same
     * type would still compile.
     */
    public SubmitAssignmentFormBinding(View view, ExpandableAttachmentList attachmentList, MaterialButton primaryButton, MaterialButton secondaryButton, MaterialButton tertiaryButton, Chip tagChip, MaterialCardView infoCard, MaterialCardView attachmentCard, TextInputEditText commentInput, HaveQuestionView questionView, ImageView attachmentIcon, ImageView statusIcon, ImageView helpIcon, LinearLayout contentLayout, WaitProgress progress, RecyclerView itemList, MaterialToolbar toolbar, TextView titleText, TextView subtitleText, TextView dateText, ExpandableTextView descriptionText, TextView statusText, TextView footerText) {
        // Reserves two observable field slots in ViewDataBinding.
        super(null, view, 2);
        this.attachmentList = attachmentList;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.tagChip = tagChip;
        this.infoCard = infoCard;
        this.attachmentCard = attachmentCard;
        this.commentInput = commentInput;
        this.questionView = questionView;
        this.attachmentIcon = attachmentIcon;
        this.statusIcon = statusIcon;
        this.helpIcon = helpIcon;
        this.contentLayout = contentLayout;
        this.progress = progress;
        this.itemList = itemList;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.descriptionText = descriptionText;
        this.statusText = statusText;
        this.footerText = footerText;
        // Assigned from the progress parameter, so the alias always refers to the same object as
        // progress; no separate view is looked up for it.
        this.pointstextview = progress;
    }
}
