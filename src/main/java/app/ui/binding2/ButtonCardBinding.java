/*
 * Holds typed references to the views of the form_question_esignature_item layout, plus a
 * RequiredTextField state and a view model field, and inflates that layout. The class only stores
 * what its constructor receives. The subclass ButtonCardBindingImpl reads the state into the
 * views.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import app.models.sections.RequiredTextField;

public abstract class ButtonCardBinding extends ViewDataBinding {
    /**
     * Zero, because no field of state is observed; the constructor below passes the same 0 to
     * ViewDataBinding.
     */
    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    // View binding references for views that may use them
    public final com.google.android.material.button.MaterialButton actionButton;
    public final androidx.constraintlayout.widget.ConstraintLayout cardLayout;
    public final TextView titleView;
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    public final com.google.android.material.textfield.TextInputEditText editText;
    public final androidx.appcompat.widget.AppCompatTextView subtitleView;
    public final View dividerView;
    public final TextView bodyView;
    public final TextView footerView;

    public RequiredTextField state;
    /** The screen's view model, for the row's sign button. */
    public com.branelor.media.sytalix.details.FormV2DetailsViewModel viewModel;
    /**
     * Stores each view as the subclass passes it, already cast from its bindings array; no
     * argument is checked for null.
     */
    public ButtonCardBinding(View root
        , com.google.android.material.button.MaterialButton actionButton, androidx.constraintlayout.widget.ConstraintLayout cardLayout, TextView titleView, com.google.android.material.textfield.TextInputLayout inputLayout, com.google.android.material.textfield.TextInputEditText editText, androidx.appcompat.widget.AppCompatTextView subtitleView, View dividerView, TextView bodyView, TextView footerView) {
        // There is no binding component and there are zero observed local fields, so changes made
        // inside state are never picked up on their own.
        super(null, root, 0);
        this.actionButton = actionButton;
        this.cardLayout = cardLayout;
        this.titleView = titleView;
        this.inputLayout = inputLayout;
        this.editText = editText;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
        this.bodyView = bodyView;
        this.footerView = footerView;
    }

    /**
     * Inflates form_question_esignature_item through inflateInternal with no binding component;
     * when attachToRoot is false the caller must attach the root view itself.
     */
    public static ButtonCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ButtonCardBinding>inflateInternal(inflater, R.layout.form_question_esignature_item, root, attachToRoot, null);
    }
}
