package app.databinding;

import android.view.View;

import androidx.databinding.r_2;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Holds the single check box of this layout. The base constructor is given zero as its first
 * argument and null as its third.
 */
public abstract class CheckBoxBindingBase extends r_2 {
  public static final int defaultFlags = 0;

  public final MaterialCheckBox checkBox;

  public CheckBoxBindingBase(View root, MaterialCheckBox checkBox) {
    super(0, root, null);
    this.checkBox = checkBox;
  }
}
