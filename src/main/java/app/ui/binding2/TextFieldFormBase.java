/*
 * Abstract binding for a question row with two input layouts and fields, showing a
 * DateTimeQuestion. It also holds the root layout, label, divider, and helper and error texts. The
 * constructor only stores views mapped by a subclass. The item is the one mutable field, and the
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

public abstract class TextFieldFormBase extends ViewDataBinding {

  public static final int NO_ID;

  /**
   * The subclass's executeBindings reads this field. Set it through setVariable so that a rebind
   * is scheduled.
   */
  public DateTimeQuestion item;

  public final ConstraintLayout rootLayout;

  public final TextInputLayout inputLayout;

  /**
   * Declared as TextView although the constructor takes a TextInputEditText, so only TextView
   * members are reachable without a cast.
   */
  public final TextView inputField;

  public final AppCompatTextView labelView;

  public final View divider;

  public final TextInputLayout inputLayout2;

  public final TextInputEditText inputField2;

  public final TextView helperText;

  public final TextView errorText;

  static {
    NO_ID = 0;
  }

  /**
   * Subclasses pass the root layout, the first input layout and field, the label, the divider, the
   * second input layout and field, then the helper and error texts.
   */
  public TextFieldFormBase(View root,
      ConstraintLayout rootLayout, TextInputLayout inputLayout, TextInputEditText inputField,
      AppCompatTextView labelView, View divider, TextInputLayout inputLayout2,
      TextInputEditText inputField2, TextView helperText, TextView errorText) {
    super(null, root, 0);
    this.rootLayout = rootLayout;
    this.inputLayout = inputLayout;
    this.inputField = inputField;
    this.labelView = labelView;
    this.divider = divider;
    this.inputLayout2 = inputLayout2;
    this.inputField2 = inputField2;
    this.helperText = helperText;
    this.errorText = errorText;
  }
}
