/*
 * Base of the forms list screen binding that holds the screen's layout views and the list's view
 * model. A subclass passes the views in ready-made and supplies setViewModel. getViewModel reads
 * back mViewModel, which stays null until set.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.media.sytalix.ui.FormsV2ListViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Base for the forms list screen: a toolbar with the search action over a pull-to-refresh list.
 */
public abstract class FragmentFormsV2ListBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final CoordinatorLayout coordinatorLayout;

  public final RecyclerView formsRecyclerView;

  public final MaterialToolbar materialToolbar;

  public final SwipeRefreshLayout swipeToRefreshLayout;

  public final TextView formsNoPosts;

  /**
   * Shared with the row bindings' view model type, so the screen and its rows can be bound to the
   * same model instance.
   */
  protected FormsV2ListViewModel mViewModel;

  public FragmentFormsV2ListBinding(View root, CoordinatorLayout coordinatorLayout,
      AppBarLayout appBarLayout, MaterialToolbar materialToolbar,
      SwipeRefreshLayout swipeToRefreshLayout, RecyclerView formsRecyclerView, TextView formsNoPosts) {
    // No binding component and no observed fields, so the screen redraws from the view model only
    // when a subclass rebinds, not when the model changes by itself.
    super(null, root, 0);
    this.coordinatorLayout = coordinatorLayout;
    this.appBarLayout = appBarLayout;
    this.materialToolbar = materialToolbar;
    this.swipeToRefreshLayout = swipeToRefreshLayout;
    this.formsRecyclerView = formsRecyclerView;
    this.formsNoPosts = formsNoPosts;
  }

  public abstract void setViewModel(FormsV2ListViewModel viewModel);

  public FormsV2ListViewModel getViewModel() {
    return mViewModel;
  }
}
