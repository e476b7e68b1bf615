/*
 * Keeps the one radio button of its layout as a final field, passing a null binding component and
 * zero observed fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

public abstract class RadioButtonBindingBase extends ViewDataBinding {
  public static final int defaultFlags = 0;

  public final MaterialRadioButton radioButton;

  public RadioButtonBindingBase(View root, MaterialRadioButton radioButton) {
    super(null, root, 0);
    this.radioButton = radioButton;
  }
}
