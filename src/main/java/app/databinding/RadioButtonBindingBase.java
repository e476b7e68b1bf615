package app.databinding;

import android.view.View;

import androidx.databinding.r_2;

import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Holds the single radio button of this layout. The base constructor is given zero as its first
 * argument and null as its third.
 */
public abstract class RadioButtonBindingBase extends r_2 {
  public static final int defaultFlags = 0;

  public final MaterialRadioButton radioButton;

  public RadioButtonBindingBase(View root, MaterialRadioButton radioButton) {
    super(0, root, null);
    this.radioButton = radioButton;
  }
}
