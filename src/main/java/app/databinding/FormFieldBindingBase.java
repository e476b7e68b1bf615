/*
 * Holds the views of a text-entry layout as final fields, each assigned once in the constructor:
 * one edit text under two names, its TextInputLayout and five labels. The super call passes a null
 * binding component and zero observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormFieldBindingBase extends ViewDataBinding {
  public static final int defaultFlags = 0;

  public final TextInputEditText editText;

  public final AppCompatTextView firstLabel;

  public final AppCompatTextView fifthLabel;

  public final AppCompatTextView fourthLabel;

  public final AppCompatTextView secondLabel;

  /**
   * Passed second, right after the edit text, although it is declared among the labels.
   */
  public final TextInputLayout inputLayout;

  /** The answer field, as the editor listener names it. */
  public final TextInputEditText inputField;

  public final AppCompatTextView thirdLabel;

  public FormFieldBindingBase(View root, TextInputEditText editText,
      TextInputLayout inputLayout, AppCompatTextView firstLabel,
      AppCompatTextView secondLabel, AppCompatTextView thirdLabel,
      AppCompatTextView fourthLabel,
      AppCompatTextView fifthLabel) {
    super(null, root, 0);
    this.editText = editText;
    // Same object as editText, not a copy, so listeners or text set through either field act on
    // one view.
    this.inputField = editText;
    this.inputLayout = inputLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
  }
}
