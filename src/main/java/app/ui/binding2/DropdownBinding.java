/*
 * Holds typed references to the views of form_question_multiple_option_item and a CheckboxQuestion
 * state. DropdownBindingImpl writes that state into the views.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.models.sections.CheckboxQuestion;

public abstract class DropdownBinding extends ViewDataBinding {
    /**
     * Zero observed fields, matching the literal 0 passed to ViewDataBinding.
     */
    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    // View binding references for views that may use them
    public final LinearLayout containerLayout;
    /**
     * Declared as a TextView even though the constructor receives an AutoCompleteTextView, so
     * callers need a cast to use the dropdown methods.
     */
    public final android.widget.TextView dropdownInput;
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.appcompat.widget.AppCompatTextView labelView;
    public final View dividerView;
    public final TextView helperView;
    public final TextView errorView;

    public CheckboxQuestion state;
    /**
     * Stores the views in the order given; the subclass supplies them already cast from fixed
     * slots of its bindings array.
     */
    public DropdownBinding(View root
        , LinearLayout containerLayout, android.widget.AutoCompleteTextView dropdownInput, com.google.android.material.textfield.TextInputLayout inputLayout, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.AppCompatTextView labelView, View dividerView, TextView helperView, TextView errorView) {
        // There is no binding component and no observed field, so changes inside state are noticed
        // only when a rebind is requested.
        super(null, root, 0);
        this.containerLayout = containerLayout;
        this.dropdownInput = dropdownInput;
        this.inputLayout = inputLayout;
        this.recyclerView = recyclerView;
        this.labelView = labelView;
        this.dividerView = dividerView;
        this.helperView = helperView;
        this.errorView = errorView;
    }

    /**
     * Inflates form_question_multiple_option_item through inflateInternal; when attachToRoot is
     * false the caller adds the root view.
     */
    public static DropdownBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DropdownBinding>inflateInternal(inflater, R.layout.form_question_multiple_option_item, root, attachToRoot, null);
    }
}
