/*
 * Abstract binding that holds a text view and a material button from a layout. A subclass maps
 * both views and supplies the binding logic, and the fields are final.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class TextButtonBase extends ViewDataBinding {
  public static final int NO_ID;

  public final AppCompatTextView textView;

  public final MaterialButton button;

  static {
    NO_ID = 0;
  }

  public TextButtonBase(View root, AppCompatTextView textView, MaterialButton button) {
    super(null, root, 0);
    this.textView = textView;
    this.button = button;
  }
}
