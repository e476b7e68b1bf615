/*
 * Abstract binding for the layout passed to inflate, exposing a button, a password text field, its
 * input layout and six text labels as final fields. A subclass maps the views and passes them in
 * constructor order, and inflate delegates to the library's inflateInternal with a null binding
 * component.
 */
package app.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LoginFormBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final MaterialButton loginButton;

  public final TextInputEditText passwordInput;

  public final TextInputLayout inputLayout;

  public final AppCompatTextView labelFirst;

  public final AppCompatTextView labelSecond;

  public final AppCompatTextView labelThird;

  public final AppCompatTextView labelFourth;

  public final AppCompatTextView labelFifth;

  public final AppCompatTextView labelSixth;

  public LoginFormBinding(View _root, MaterialButton loginButton,
      TextInputEditText passwordInput, TextInputLayout inputLayout, AppCompatTextView labelFirst,
      AppCompatTextView labelSecond, AppCompatTextView labelThird, AppCompatTextView labelFourth,
      AppCompatTextView labelFifth, AppCompatTextView labelSixth) {
    // The local field count of 0 means no observable objects are tracked, so change callbacks have
    // nothing to report.
    super(null, _root, 0);
    this.loginButton = loginButton;
    this.passwordInput = passwordInput;
    this.inputLayout = inputLayout;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.labelFourth = labelFourth;
    this.labelFifth = labelFifth;
    this.labelSixth = labelSixth;
  }

  /**
   * attachToRoot follows LayoutInflater rules: when it is true, the inflated views are added to
   * root.
   */
  public static LoginFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LoginFormBinding>inflateInternal(inflater, R.layout.rooms_form_signature_question, root, attachToRoot, null);
  }
}
