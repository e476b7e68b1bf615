package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import app.models.sections.SingleSelectionQuestion;

/**
 * A single-option question layout: a dropdown in a text input layout above a radio group; as a
 * {@link SearchFieldBindingBase} (the forms V2 radio row), its title is the base's input field and
 * its radio group the base's group.
 */
public abstract class SingleOptionBinding extends SearchFieldBindingBase {

    public final AutoCompleteTextView autoComplete;
    public final TextInputLayout inputLayout;
    public final AppCompatTextView questionTitle;
    public final RadioGroup radioGroup;
    public SingleSelectionQuestion question;

    public SingleOptionBinding(View pRoot, ConstraintLayout rootLayout, AutoCompleteTextView autoComplete, TextInputLayout inputLayout, AppCompatTextView questionTitle, RadioGroup radioGroup, View divider, TextView stepTitle, TextView stepDescription) {
        super(pRoot, rootLayout, questionTitle, radioGroup, divider, stepTitle, stepDescription);

        this.autoComplete = autoComplete;
        this.inputLayout = inputLayout;
        this.questionTitle = questionTitle;
        this.radioGroup = radioGroup;
    }

    public static SingleOptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SingleOptionBinding>inflateInternal(inflater, R.layout.form_question_single_option_item, root, attachToRoot, null);
    }
}
