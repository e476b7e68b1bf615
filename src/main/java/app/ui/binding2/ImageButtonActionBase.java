package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.r_2;

import com.google.android.material.button.MaterialButton;

/**
 * Binding base exposing the image button and the action button of the row.
 */
public abstract class ImageButtonActionBase extends r_2 {
  public final AppCompatImageButton imageButton;

  public final MaterialButton actionButton;

  public ImageButtonActionBase(View root, AppCompatImageButton imageButton, MaterialButton actionButton) {
    super(0, root, null);
    this.imageButton = imageButton;
    this.actionButton = actionButton;
  }
}
