/*
 * Holds typed references to an EmailQuestion row's views and its state. TextFieldBindingImpl
 * extends this class, writes the state into the views and provides the static inflate method,
 * which is not declared here.
 */
package app.ui.binding2;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import app.models.sections.EmailQuestion;

public abstract class TextFieldBinding2 extends ViewDataBinding {
    /**
     * Zero observed fields, matching the 0 passed to ViewDataBinding.
     */
    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    // View binding references for views that may use them
    public final androidx.constraintlayout.widget.ConstraintLayout cardLayout;
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    public final com.google.android.material.textfield.TextInputEditText editText;
    /** The answer field (editText), as the rows' editor listener names it. */
    public final com.google.android.material.textfield.TextInputEditText answerEditText;
    public final androidx.appcompat.widget.AppCompatTextView labelView;
    public final View dividerView;
    public final TextView helperView;
    public final TextView errorView;

    public EmailQuestion state;
    /**
     * The parameter order (divider, helper, error, label, card, edit text, input layout) differs
     * from the field order; the subclass passes its slots in this order.
     */
    public TextFieldBinding2(View root
        , View dividerView, TextView helperView, TextView errorView, androidx.appcompat.widget.AppCompatTextView labelView, androidx.constraintlayout.widget.ConstraintLayout cardLayout, com.google.android.material.textfield.TextInputEditText editText, com.google.android.material.textfield.TextInputLayout inputLayout) {
        // There is no binding component and no observed local field.
        super(null, root, 0);
        this.cardLayout = cardLayout;
        this.inputLayout = inputLayout;
        this.editText = editText;
        // This is the same widget as editText; both names reach one view.
        this.answerEditText = editText;
        this.labelView = labelView;
        this.dividerView = dividerView;
        this.helperView = helperView;
        this.errorView = errorView;
    }

}
