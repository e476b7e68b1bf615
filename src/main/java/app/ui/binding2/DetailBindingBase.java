/*
 * Holds a date-time question row's views and the question they show. A subclass constructor
 * supplies every view, and setVariable fills viewModel. The super call registers 0 observable
 * fields.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.models.sections.DateTimeQuestion;

public abstract class DetailBindingBase extends ViewDataBinding {

    public final View divider;
    public final TextInputEditText inputField;
    public final TextInputLayout inputTl;
    public final ConstraintLayout rootLayout;
    public final TextView stepDescription;
    public final AppCompatTextView stepTitle;
    public final TextView stepTitle2;
    /**
     * Writing this field directly sets no dirty bit, so the views change only on some later pass.
     * setVariable is what triggers a rebind.
     */
    public DateTimeQuestion viewModel;

    public DetailBindingBase(View pRoot, View divider, TextView stepDescription, TextView stepTitle2, AppCompatTextView stepTitle, ConstraintLayout rootLayout, TextInputEditText inputField, TextInputLayout inputTl) {
        super(null, pRoot, 0);

        this.divider = divider;
        this.rootLayout = rootLayout;
        this.stepTitle = stepTitle;
        this.inputTl = inputTl;
        this.inputField = inputField;
        this.stepDescription = stepDescription;
        this.stepTitle2 = stepTitle2;
    }

    public static final int sEmptyFlags = 0;
}
