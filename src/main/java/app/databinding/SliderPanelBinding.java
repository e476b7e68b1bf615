/*
 * Abstract binding for the layout passed to inflate, holding a Material slider and seven text
 * labels as final fields that a subclass fills in constructor order. inflate delegates to the
 * library's inflateInternal with a null binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

public abstract class SliderPanelBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final Slider slider;

  public final AppCompatTextView labelFirst;

  public final AppCompatTextView labelSecond;

  public final AppCompatTextView labelThird;

  public final AppCompatTextView labelFourth;

  public final AppCompatTextView labelFifth;

  public final AppCompatTextView labelSixth;

  public final AppCompatTextView labelSeventh;

  public SliderPanelBinding(View _root, Slider slider,
      AppCompatTextView labelFirst, AppCompatTextView labelSecond, AppCompatTextView labelThird,
      AppCompatTextView labelFourth, AppCompatTextView labelFifth, AppCompatTextView labelSixth,
      AppCompatTextView labelSeventh) {
    // Zero observable local fields, so no change tracking is set up.
    super(null, _root, 0);
    this.slider = slider;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.labelFourth = labelFourth;
    this.labelFifth = labelFifth;
    this.labelSixth = labelSixth;
    this.labelSeventh = labelSeventh;
  }

  /**
   * When attachToRoot is true, the inflated views are added to root, as LayoutInflater does; when
   * it is false, root only supplies layout parameters.
   */
  public static SliderPanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SliderPanelBinding>inflateInternal(inflater, R.layout.rooms_form_scale_question, root, attachToRoot, null);
  }
}
