/*
 * Abstract binding for a question row that holds a DateTimeQuestion and the views that show it:
 * root layout, input layout and field, label, divider, and helper and error texts. The constructor
 * only stores the views a subclass maps and passes in. The item is the one mutable field, and the
 * subclass binds it.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.models.sections.DateTimeQuestion;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextFieldBase extends ViewDataBinding {

  public static final int NO_ID;

  /**
   * The subclass's executeBindings reads this field. Set it through setVariable so that a rebind
   * is scheduled.
   */
  public DateTimeQuestion item;

  public final ConstraintLayout rootLayout;

  public final TextInputLayout inputLayout;

  public final TextInputEditText inputField;

  public final AppCompatTextView labelView;

  public final View divider;

  public final TextView helperText;

  public final TextView errorText;

  static {
    NO_ID = 0;
  }

  /**
   * The parameter order differs from the field order. Subclasses pass the divider, helper text,
   * error text, label, root layout, input field and input layout in that order.
   */
  public TextFieldBase(View root, View divider,
      TextView helperText, TextView errorText, AppCompatTextView labelView,
      ConstraintLayout rootLayout, TextInputEditText inputField, TextInputLayout inputLayout) {
    super(null, root, 0);
    this.rootLayout = rootLayout;
    this.inputLayout = inputLayout;
    this.inputField = inputField;
    this.labelView = labelView;
    this.divider = divider;
    this.helperText = helperText;
    this.errorText = errorText;
  }
}
