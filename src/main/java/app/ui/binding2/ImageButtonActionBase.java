/*
 * Abstract binding that holds an image button and a material action button from a layout. A
 * subclass maps the views and supplies the binding behaviour, and both fields are final.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ImageButtonActionBase extends ViewDataBinding {
  public final AppCompatImageButton imageButton;

  public final MaterialButton actionButton;

  public ImageButtonActionBase(View root, AppCompatImageButton imageButton, MaterialButton actionButton) {
    super(null, root, 0);
    this.imageButton = imageButton;
    this.actionButton = actionButton;
  }
}
