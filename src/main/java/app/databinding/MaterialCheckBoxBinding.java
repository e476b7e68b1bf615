/*
 * Abstract binding whose one bound view is a Material checkbox, built by inflate through the data
 * binding library from the layout it names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.databinding.ViewDataBinding;

public abstract class MaterialCheckBoxBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final MaterialCheckBox checkBox;

  public MaterialCheckBoxBinding(View _root, MaterialCheckBox checkBox) {
    // Null binding component and no observable local fields.
    super(null, _root, 0);
    this.checkBox = checkBox;
  }

  public static MaterialCheckBoxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MaterialCheckBoxBinding>inflateInternal(inflater, R.layout.rooms_form_multiple_choice_dropdown_option, root, attachToRoot, null);
  }
}
