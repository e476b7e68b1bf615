package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout whose single bound view is an AppCompatCheckedTextView.
 */
public abstract class CheckedItemBinding extends ViewDataBinding {

  /**
   * Always 0, set once in the static block.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final AppCompatCheckedTextView checkedItem;

  public CheckedItemBinding(View _root,
      AppCompatCheckedTextView checkedItem) {
    // Zero observed fields; the Impl never reports a change.
    super(0, _root, null);
    this.checkedItem = checkedItem;
  }
}
