/*
 * Holds the forms screen's views as final fields, set once from the constructor, which subclasses
 * call with the inflated views.
 */
package app.forms.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Base for the forms screen: an app bar over a scrolling container that the form's fields are
 * added to, a background view and a status button.
 */
public abstract class FormsFragmentBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final FrameLayout backgroundView;

  public final ConstraintLayout clFormsFragmentContainer;

  public final CoordinatorLayout coordinatorLayout;

  public final TextView descriptionText;

  public final MaterialButton statusButton;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * The parameters come in a different order from the field declarations, so a caller must follow
   * this signature, not the field list.
   */
  public FormsFragmentBinding(View root, AppBarLayout appBarLayout, MaterialButton statusButton,
      ConstraintLayout clFormsFragmentContainer, FrameLayout backgroundView,
      CoordinatorLayout coordinatorLayout, TextView subtitleText, TextView titleText,
      TextView descriptionText) {
    // No DataBindingComponent and zero observed local fields, so the base class watches nothing on
    // its own.
    super(null, root, 0);
    this.appBarLayout = appBarLayout;
    this.statusButton = statusButton;
    this.clFormsFragmentContainer = clFormsFragmentContainer;
    this.backgroundView = backgroundView;
    this.coordinatorLayout = coordinatorLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }
}
