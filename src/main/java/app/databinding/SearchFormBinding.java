/*
 * Abstract binding for the layout passed to inflate, holding an editable text field and five text
 * labels as final fields that a subclass fills in constructor order. inflate delegates to the
 * library's inflateInternal with no binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SearchFormBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final AppCompatEditText text;

  public final AppCompatTextView labelFirst;

  public final AppCompatTextView labelSecond;

  public final AppCompatTextView labelThird;

  public final AppCompatTextView labelFourth;

  public final AppCompatTextView labelFifth;

  public SearchFormBinding(View _root, AppCompatEditText text,
      AppCompatTextView labelFirst, AppCompatTextView labelSecond, AppCompatTextView labelThird,
      AppCompatTextView labelFourth, AppCompatTextView labelFifth) {
    // No observable local fields are tracked, hence a count of 0.
    super(null, _root, 0);
    this.text = text;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.labelFourth = labelFourth;
    this.labelFifth = labelFifth;
  }

  /**
   * When attachToRoot is true, the inflated views are added to root, as with LayoutInflater.
   */
  public static SearchFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SearchFormBinding>inflateInternal(inflater, R.layout.rooms_form_phone_number_question, root, attachToRoot, null);
  }
}
