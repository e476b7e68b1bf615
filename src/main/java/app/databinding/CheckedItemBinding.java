/*
 * Abstract binding for a layout whose only bound view is one checked text view; inflate builds it
 * through the data binding library, and subclasses supply that view to the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.ViewDataBinding;

public abstract class CheckedItemBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final AppCompatCheckedTextView checkedItem;

  public CheckedItemBinding(View _root,
      AppCompatCheckedTextView checkedItem) {
    // No binding component and zero observable local fields are passed to the library base.
    super(null, _root, 0);
    this.checkedItem = checkedItem;
  }

  public static CheckedItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CheckedItemBinding>inflateInternal(inflater, R.layout.rooms_form_single_choice_dropdown_option, root, attachToRoot, null);
  }
}
