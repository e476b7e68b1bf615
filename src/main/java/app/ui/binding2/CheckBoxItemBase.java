/*
 * Abstract binding for a list item that holds one MaterialCheckBox and the AttachmentEntity shown
 * in it. A subclass supplies the binding logic, and inflate() builds one from the
 * multiple_option_list_item layout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.models.sections.AttachmentEntity;

import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class CheckBoxItemBase extends ViewDataBinding {

  public static final int NO_ID;

  /**
   * The subclass's executeBindings reads this field. Assign it through setVariable so that a dirty
   * bit is raised and a rebind follows.
   */
  public AttachmentEntity item;

  public final MaterialCheckBox checkBox;

  static {
    NO_ID = 0;
  }

  public CheckBoxItemBase(
      View root,
      MaterialCheckBox checkBox) {

    super(null, root, 0);
    this.checkBox =
        checkBox;
  }

  public static CheckBoxItemBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // A null component is passed, so no binding component is involved in the inflation.
    return ViewDataBinding.<CheckBoxItemBase>inflateInternal(inflater, R.layout.multiple_option_list_item, root, attachToRoot, null);
  }
}
