/*
 * Abstract binding that holds the single MaterialRadioButton of a selection item. A subclass
 * supplies the binding logic, and inflate() builds one from the single_selection_item layout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

public abstract class RadioButtonGroupBase extends ViewDataBinding {

  public static final int NO_ID;

  public final MaterialRadioButton radioButton;

  static {
    NO_ID = 0;
  }

  public RadioButtonGroupBase(
      View root,
      MaterialRadioButton radioButton) {

    super(null, root, 0);
    this.radioButton =
        radioButton;
  }

  public static RadioButtonGroupBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // A null component is passed, so no binding component is involved in the inflation.
    return ViewDataBinding.<RadioButtonGroupBase>inflateInternal(inflater, R.layout.single_selection_item, root, attachToRoot, null);
  }
}
