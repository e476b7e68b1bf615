/*
 * Abstract binding for the layout passed to inflate, holding a checked text view, a radio group, a
 * recycler view and five text views as final fields. Subclasses pass the mapped views in
 * constructor order, and inflate delegates to the library's inflateInternal with a null binding
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RadioListBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final AppCompatCheckedTextView selectAll;

  public final RadioGroup radioGroup;

  public final RecyclerView recycler;

  public final AppCompatTextView labelFirst;

  public final AppCompatTextView labelSecond;

  public final AppCompatTextView labelThird;

  public final AppCompatTextView labelFourth;

  public final AppCompatTextView labelFifth;

  public RadioListBinding(View _root,
      AppCompatCheckedTextView selectAll, RadioGroup radioGroup, RecyclerView recycler,
      AppCompatTextView labelFirst, AppCompatTextView labelSecond, AppCompatTextView labelThird,
      AppCompatTextView labelFourth, AppCompatTextView labelFifth) {
    // Zero observable local fields are registered for this binding.
    super(null, _root, 0);
    this.selectAll = selectAll;
    this.radioGroup = radioGroup;
    this.recycler = recycler;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.labelFourth = labelFourth;
    this.labelFifth = labelFifth;
  }

  /**
   * When attachToRoot is true, the inflated views are added to root, as LayoutInflater does.
   */
  public static RadioListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RadioListBinding>inflateInternal(inflater, R.layout.rooms_form_single_choice_question, root, attachToRoot, null);
  }
}
