/*
 * Holds nine views of one layout as final public fields that callers read after construction. The
 * constructor copies each argument once and passes a null binding component and zero observed
 * fields up. Nothing here reads or changes the views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DetailsBindingBase extends ViewDataBinding {
  public static final int defaultFlags = 0;

  /**
   * The only checked text view; it arrives sixth among the view arguments, between fifthLabel and
   * sixthLabel.
   */
  public final AppCompatCheckedTextView checkedLabel;

  public final AppCompatTextView eighthLabel;

  public final AppCompatTextView fifthLabel;

  public final AppCompatTextView firstLabel;

  public final AppCompatTextView fourthLabel;

  public final AppCompatTextView secondLabel;

  public final AppCompatTextView seventhLabel;

  public final AppCompatTextView sixthLabel;

  public final AppCompatTextView thirdLabel;

  /**
   * Views are matched by position, so two same-typed labels swapped at the call site still
   * compile.
   */
  public DetailsBindingBase(View root, AppCompatTextView firstLabel,
      AppCompatTextView secondLabel, AppCompatTextView thirdLabel,
      AppCompatTextView fourthLabel, AppCompatTextView fifthLabel,
      AppCompatCheckedTextView checkedLabel, AppCompatTextView sixthLabel,
      AppCompatTextView seventhLabel, AppCompatTextView eighthLabel) {
    super(null, root, 0);
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.checkedLabel = checkedLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.eighthLabel = eighthLabel;
  }
}
