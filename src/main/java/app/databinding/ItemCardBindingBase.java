/*
 * Holds a container, an icon and three labels of a card layout as final fields, and offers a
 * static inflate for that layout. The constructor copies its arguments in order and passes a null
 * binding component and zero observed fields to ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCardBindingBase extends ViewDataBinding {
  public static final int defaultFlags = 0;

  /**
   * ItemCardBinding fills this with the root view from slot 0.
   */
  public final ConstraintLayout container;

  public final AppCompatImageView icon;

  public final AppCompatTextView firstLabel;

  public final AppCompatTextView thirdLabel;

  public final AppCompatTextView secondLabel;

  public ItemCardBindingBase(View root, ConstraintLayout container, AppCompatImageView icon,
      AppCompatTextView firstLabel, AppCompatTextView secondLabel,
      AppCompatTextView thirdLabel) {
    super(null, root, 0);
    this.container = container;
    this.icon = icon;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

  /**
   * Delegates to inflateInternal with a null binding component, typed as this base class.
   */
  public static ItemCardBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemCardBindingBase>inflateInternal(inflater, R.layout.item_rooms_forms, root, attachToRoot, null);
  }
}
