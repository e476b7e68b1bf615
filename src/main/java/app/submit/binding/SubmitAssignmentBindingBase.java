/*
 * Declares the views and the view-model slot shared by the submit-assignment bindings, and leaves
 * all binding logic to subclasses. A subclass maps its inflated layout into an object array, casts
 * each entry and hands the views to this constructor. It then assigns viewModel through
 * setVariable and reads it in executeBindings to update the views.
 */
package app.submit.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.expandable.list.ExpandableAttachmentList;
import com.branelor.core.ui.HaveQuestionView;
import com.branelor.core.ui.customviews.ExpandableTextView;
import com.branelor.core.ui.customviews.WaitProgress;
import com.branelor.submit.assignment.SubmitAssignmentViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

public abstract class SubmitAssignmentBindingBase extends ViewDataBinding {
    public final Chip chip;
    public final MaterialCardView firstCard;
    public final MaterialCardView secondCard;
    public final MaterialCardView thirdCard;
    public final ExpandableAttachmentList cardDescField;
    public final HaveQuestionView haveQuestionView;
    public final ImageView imageView;
    public final TextView detailsText;
    public final WaitProgress progress;
    public final ExpandableAttachmentList recyclerView;
    public final TextView todayview;
    public final MaterialToolbar toolbar;
    public final TextView cardTitle;

    public final ExpandableTextView descriptionText;
    public final MaterialTextView statusTextView;
    public final TextView subtitleView;

    /**
     * Stays null until setVariable in a subclass assigns it; the shown subclass then registers no
     * LiveData and passes a null status to its visibility adapter.
     */
    public SubmitAssignmentViewModel viewModel;

    /**
     * Parameters come in a different order from the field declarations, with recyclerView first,
     * so a subclass must pass views in this parameter order. Swapping two parameters of the same
     * type still compiles but binds the wrong view.
     */
    public SubmitAssignmentBindingBase(
            View dataBindingRoot,
            ExpandableAttachmentList recyclerView,
            Chip chip,
            MaterialCardView firstCard,
            MaterialCardView secondCard,
            MaterialCardView thirdCard,
            ExpandableAttachmentList cardDescField,
            HaveQuestionView haveQuestionView,
            ImageView imageView,
            WaitProgress progress,
            MaterialToolbar toolbar,
            TextView cardTitle,
            TextView detailsText,
            ExpandableTextView descriptionText,
            MaterialTextView statusTextView,
            TextView subtitleView,
            TextView todayview
    ) {
        // No binding component is passed, and 2 reserves two observable slots, matching local
        // field ids 0 (the loading LiveData) and 1 (the view model) that the subclass
        // onFieldChange handles.
        super(null, dataBindingRoot, 2);

        this.recyclerView = recyclerView;
        this.chip = chip;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.cardDescField = cardDescField;
        this.haveQuestionView = haveQuestionView;
        this.imageView = imageView;
        this.progress = progress;
        this.toolbar = toolbar;
        this.cardTitle = cardTitle;
        this.detailsText = detailsText;
        this.descriptionText = descriptionText;
        this.statusTextView = statusTextView;
        this.subtitleView = subtitleView;
        this.todayview = todayview;
    }
}
