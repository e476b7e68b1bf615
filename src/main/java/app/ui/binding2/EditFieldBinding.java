/*
 * Holds typed references to the views of form_question_phone_item and a PhoneNumberQuestion state,
 * which EditFieldBindingImpl writes into them. A single edit text is reachable under two field
 * names.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import app.models.sections.PhoneNumberQuestion;

public abstract class EditFieldBinding extends ViewDataBinding {
    /**
     * Zero observed fields, matching the 0 passed to ViewDataBinding.
     */
    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    // View binding references for views that may use them
    public final androidx.constraintlayout.widget.ConstraintLayout cardLayout;
    public final com.google.android.material.textfield.TextInputEditText editText;
    /** The answer field (editText), as the rows' editor listener names it. */
    public final com.google.android.material.textfield.TextInputEditText inputEditText;
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    public final androidx.appcompat.widget.AppCompatTextView labelView;
    public final View dividerView;
    public final TextView helperView;
    public final TextView errorView;

    public PhoneNumberQuestion state;
    /**
     * The parameter order (divider, helper, error, label, card, edit text, input layout) differs
     * from the field order; the subclass passes its slots in this order.
     */
    public EditFieldBinding(View root
        , View dividerView, TextView helperView, TextView errorView, androidx.appcompat.widget.AppCompatTextView labelView, androidx.constraintlayout.widget.ConstraintLayout cardLayout, com.google.android.material.textfield.TextInputEditText editText, com.google.android.material.textfield.TextInputLayout inputLayout) {
        // There is no binding component and no observed field, so in-place changes to state are
        // not noticed.
        super(null, root, 0);
        this.cardLayout = cardLayout;
        this.editText = editText;
        // This is the same view as editText, not a second one, so anything done through either
        // field acts on one widget.
        this.inputEditText = editText;
        this.inputLayout = inputLayout;
        this.labelView = labelView;
        this.dividerView = dividerView;
        this.helperView = helperView;
        this.errorView = errorView;
    }

    /**
     * Inflates form_question_phone_item through inflateInternal with no binding component.
     */
    public static EditFieldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<EditFieldBinding>inflateInternal(inflater, R.layout.form_question_phone_item, root, attachToRoot, null);
    }
}
