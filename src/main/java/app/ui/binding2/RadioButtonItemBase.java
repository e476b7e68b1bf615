/*
 * Abstract binding that stores a single MaterialRadioButton handed in by a subclass, which maps
 * the view and supplies the binding logic.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

public abstract class RadioButtonItemBase extends ViewDataBinding {

  public final MaterialRadioButton radioButton;

  public RadioButtonItemBase(
      View root,
      MaterialRadioButton radioButton) {

    super(null, root, 0);
    this.radioButton =
        radioButton;
  }
}
