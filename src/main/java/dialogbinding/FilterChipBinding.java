package dialogbinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

/**
 * Base for one filter chip: the chip is the root and shows the bound text.
 */
public abstract class FilterChipBinding extends ViewDataBinding {
  public final Chip chip;

  protected String mText;

  public FilterChipBinding(View root, Chip chip) {
    super(null, root, 0);
    this.chip = chip;
  }

  public abstract void setText(String text);

  public String getText() {
    return mText;
  }
}
