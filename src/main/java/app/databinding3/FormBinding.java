/*
 * Base binding for a form screen that exposes a save button, a required name field, a role radio
 * group, a toolbar, an error text and a subtitle. It has no variables and observes no fields, so
 * callers read and write these views directly.
 */
package app.databinding3;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class FormBinding extends ViewDataBinding {
    public final MaterialButton saveButton;
    public final RequiredFieldTextInputEditText nameInput;
    public final RadioGroup roleGroup;
    public final MaterialToolbar toolbar;
    public final TextView errorText;
    public final MaterialTextView subtitleText;

    public FormBinding(View view, MaterialButton materialButton, RequiredFieldTextInputEditText requiredFieldTextInputEditText, RadioGroup radioGroup, MaterialToolbar materialToolbar, TextView textView, MaterialTextView materialTextView) {
        // Zero local fields, so nothing in this layout is observed for changes.
        super(null, view, 0);
        this.saveButton = materialButton;
        this.nameInput = requiredFieldTextInputEditText;
        this.roleGroup = radioGroup;
        this.toolbar = materialToolbar;
        this.errorText = textView;
        this.subtitleText = materialTextView;
    }
}
