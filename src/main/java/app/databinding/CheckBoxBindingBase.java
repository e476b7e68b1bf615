/*
 * Holds the one check box of its layout as a final field and offers a static inflate for that
 * layout.
 */
package app.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class CheckBoxBindingBase extends ViewDataBinding {
  public static final int defaultFlags = 0;

  public final MaterialCheckBox checkBox;

  public CheckBoxBindingBase(View root, MaterialCheckBox checkBox) {
    super(null, root, 0);
    this.checkBox = checkBox;
  }

  /**
   * Delegates to inflateInternal with a null binding component; attachToRoot decides whether the
   * inflated view is added to root.
   */
  public static CheckBoxBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CheckBoxBindingBase>inflateInternal(inflater, R.layout.rooms_form_multiple_choice_checkbox_option, root, attachToRoot, null);
  }
}
