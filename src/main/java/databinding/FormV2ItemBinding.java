/*
 * Base of a forms-list row binding that keeps the row's views, its form and the list view model
 * for a generated subclass, which supplies both setters. The getters only read the protected
 * fields, so each returns null until its setter has run.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.sytalix.details.models.FormV2UI;
import com.branelor.media.sytalix.ui.FormsV2ListViewModel;

/**
 * Base for a row of the forms list: the form's name and its close date.
 */
public abstract class FormV2ItemBinding extends ViewDataBinding {
  public final TextView closeDateText;

  public final ConstraintLayout container;

  public final TextView nameText;

  protected FormV2UI mFormV2;

  protected FormsV2ListViewModel mViewModel;

  public FormV2ItemBinding(View root, ConstraintLayout container, TextView nameText,
      TextView closeDateText) {
    // Zero observed local fields, so changes inside the form reach the row only when a setter is
    // called again.
    super(null, root, 0);
    this.container = container;
    this.nameText = nameText;
    this.closeDateText = closeDateText;
  }

  public abstract void setFormV2(FormV2UI formV2);

  public FormV2UI getFormV2() {
    return mFormV2;
  }

  public abstract void setViewModel(FormsV2ListViewModel viewModel);

  public FormsV2ListViewModel getViewModel() {
    return mViewModel;
  }
}
