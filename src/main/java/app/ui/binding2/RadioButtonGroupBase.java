package app.ui.binding2;

import android.view.View;

import androidx.databinding.r_2;

import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Binding base exposing one radio button; NO_ID is 0.
 */
public abstract class RadioButtonGroupBase extends r_2 {

  public static final int NO_ID;

  public final MaterialRadioButton radioButton;

  static {
    NO_ID = 0;
  }

  public RadioButtonGroupBase(
      View root,
      MaterialRadioButton radioButton) {

    super(
        0,
        root,
        null);
    this.radioButton =
        radioButton;
  }
}
