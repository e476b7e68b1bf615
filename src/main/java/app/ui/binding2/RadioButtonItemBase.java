package app.ui.binding2;

import android.view.View;

import androidx.databinding.r_2;

import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Binding base that only exposes one radio button and binds no data.
 */
public abstract class RadioButtonItemBase extends r_2 {

  public final MaterialRadioButton radioButton;

  public RadioButtonItemBase(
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
