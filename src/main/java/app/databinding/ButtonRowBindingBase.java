/*
 * Keeps the image button and the action button of a row as final fields, each set once by the
 * constructor, which passes a null binding component and zero observed fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonRowBindingBase extends ViewDataBinding {
  public final MaterialButton actionButton;

  public final AppCompatImageButton imageButton;

  public ButtonRowBindingBase(View root, AppCompatImageButton imageButton,
      MaterialButton actionButton) {
    super(null, root, 0);
    this.imageButton = imageButton;
    this.actionButton = actionButton;
  }
}
