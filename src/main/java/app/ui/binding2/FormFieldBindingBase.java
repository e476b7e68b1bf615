package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.models.sections.TextQuestion;

public abstract class FormFieldBindingBase extends ViewDataBinding {

    public final View divider;
    public final TextInputEditText inputField;
    public final TextInputLayout inputTl;
    public final ConstraintLayout rootLayout;
    public final TextView stepDescription;
    public final TextView stepLabel;
    public final AppCompatTextView stepTitle;
    public TextQuestion viewModel;

    public FormFieldBindingBase(View pRoot, ConstraintLayout rootLayout, TextInputLayout inputTl, TextInputEditText inputField, AppCompatTextView stepTitle, View divider, TextView stepLabel, TextView stepDescription) {
        super(null, pRoot, 0);

        this.rootLayout = rootLayout;
        this.inputTl = inputTl;
        this.inputField = inputField;
        this.stepTitle = stepTitle;
        this.divider = divider;
        this.stepLabel = stepLabel;
        this.stepDescription = stepDescription;
    }

    public static final int sEmptyFlags = 0;

    /** Schedules the pending bindings (the two-way listener calls it after a change). */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
