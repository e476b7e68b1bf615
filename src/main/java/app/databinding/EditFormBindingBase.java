/*
 * Keeps an edit text and five labels as final fields, set once by the constructor, which passes a
 * null binding component and zero observed fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class EditFormBindingBase extends ViewDataBinding {
  public static final int defaultFlags = 0;

  /**
   * The only editable view here; all five labels are AppCompatTextView.
   */
  public final AppCompatEditText editText;

  public final AppCompatTextView firstLabel;

  public final AppCompatTextView fifthLabel;

  public final AppCompatTextView fourthLabel;

  public final AppCompatTextView secondLabel;

  public final AppCompatTextView thirdLabel;

  /**
   * Parameters come in field order, editText and then the first to fifth label, and the body
   * assigns them in that same order.
   */
  public EditFormBindingBase(View root, AppCompatEditText editText,
      AppCompatTextView firstLabel, AppCompatTextView secondLabel,
      AppCompatTextView thirdLabel, AppCompatTextView fourthLabel,
      AppCompatTextView fifthLabel) {
    super(null, root, 0);
    this.editText = editText;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
  }
}
