/*
 * Holds a single selection row's views, with a plain AppCompatTextView as inputField and a
 * RadioGroup, plus the question bound to them. ItemTitleBinding supplies the views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.models.sections.SingleSelectionQuestion;

public abstract class SearchFieldBindingBase extends ViewDataBinding {

    public final View divider;
    public final AppCompatTextView inputField;
    public final RadioGroup otvStepGroup;
    public final ConstraintLayout rootLayout;
    public final TextView stepDescription;
    public final TextView stepTitle;
    /**
     * A direct write sets no dirty bit; the subclass's setVariable marks bit 0x1 and requests the
     * pass.
     */
    public SingleSelectionQuestion viewModel;

    /**
     * The super call passes 0 as the count of observable fields, which matches the subclasses' onFieldChange()
     * always returning false.
     */
    public SearchFieldBindingBase(View pRoot, ConstraintLayout rootLayout, AppCompatTextView inputField, RadioGroup otvStepGroup, View divider, TextView stepTitle, TextView stepDescription) {
        super(null, pRoot, 0);

        this.rootLayout = rootLayout;
        this.inputField = inputField;
        this.otvStepGroup = otvStepGroup;
        this.divider = divider;
        this.stepTitle = stepTitle;
        this.stepDescription = stepDescription;
    }

    public static final int sEmptyFlags = 0;
}
