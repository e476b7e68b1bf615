/*
 * Base for a layout binding whose views, among them two buttons, a required-field input with its
 * layout and several text views, are found by the subclass and tied to no variable. inflate builds
 * it from the student_note_list_item layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText;
import com.branelor.pbis.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final ConstraintLayout rootLayout;
    public final RequiredFieldTextInputEditText inputField;
    public final AppCompatImageView imageView;
    public final View divider;
    public final Group group;
    public final TextInputLayout inputLayout;
    public final AppCompatTextView labelView;
    public final AppCompatTextView hintView;
    public final AppCompatTextView errorView;
    public final AppCompatTextView helperView;
    public FormBinding(View view, MaterialButton primaryButton, MaterialButton secondaryButton, ConstraintLayout rootLayout, RequiredFieldTextInputEditText inputField, AppCompatImageView imageView, View divider, Group group, TextInputLayout inputLayout, AppCompatTextView labelView, AppCompatTextView hintView, AppCompatTextView errorView, AppCompatTextView helperView) {
        // The 0 reserves no observed fields, as nothing in this layout watches data.
        super(null, view, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.rootLayout = rootLayout;
        this.inputField = inputField;
        this.imageView = imageView;
        this.divider = divider;
        this.group = group;
        this.inputLayout = inputLayout;
        this.labelView = labelView;
        this.hintView = hintView;
        this.errorView = errorView;
        this.helperView = helperView;
    }

    /**
     * With attachToRoot true the inflated view is added to root, while a null root ignores
     * attachToRoot. The app-wide default binding component is used, so callers cannot pass one.
     */
    public static FormBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.student_note_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
