package dialogbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import filtering.FiltersViewModel;

/**
 * Base for the filters sheet: a title, one chip group that the dialog fills with a chip a filter,
 * and the clear and apply buttons.
 */
public abstract class FiltersBottomSheetBinding extends ViewDataBinding {
  public final MaterialButton applyButton;

  public final ChipGroup chipGroup;

  public final MaterialButton clearButton;

  public final LinearLayout container;

  public final TextView titleText;

  protected FiltersViewModel mViewModel;

  public FiltersBottomSheetBinding(View root, LinearLayout container, TextView titleText,
      ChipGroup chipGroup, MaterialButton clearButton, MaterialButton applyButton) {
    super(null, root, 0);
    this.container = container;
    this.titleText = titleText;
    this.chipGroup = chipGroup;
    this.clearButton = clearButton;
    this.applyButton = applyButton;
  }

  public abstract void setViewModel(FiltersViewModel viewModel);

  public FiltersViewModel getViewModel() {
    return mViewModel;
  }
}
