package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.r_2;

/**
 * Base for a card row with a container, an icon and three labels.
 */
public abstract class ItemCardBindingBase extends r_2 {
  public static final int defaultFlags = 0;

  public final ConstraintLayout container;

  public final AppCompatImageView icon;

  public final AppCompatTextView firstLabel;

  public final AppCompatTextView thirdLabel;

  public final AppCompatTextView secondLabel;

  /**
   * container is also the root view in the subclass, so the same view is held twice.
   */
  public ItemCardBindingBase(View root, ConstraintLayout container, AppCompatImageView icon,
      AppCompatTextView firstLabel, AppCompatTextView secondLabel,
      AppCompatTextView thirdLabel) {
    super(0, root, null);
    this.container = container;
    this.icon = icon;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }
}
