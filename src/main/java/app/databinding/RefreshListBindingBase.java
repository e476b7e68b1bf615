/*
 * Holds four views of a refreshable list as final fields: the RecyclerView, the
 * SwipeRefreshLayout, a SearchView and an empty-state text.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBindingBase extends ViewDataBinding {
  public final AppCompatTextView emptyText;

  public final RecyclerView list;

  public final SwipeRefreshLayout refreshLayout;

  public final SearchView searchView;

  /**
   * Fields are assigned in parameter order; the super call gives a null binding component and zero
   * observed fields.
   */
  public RefreshListBindingBase(View root, RecyclerView list, SwipeRefreshLayout refreshLayout,
      SearchView searchView, AppCompatTextView emptyText) {
    super(null, root, 0);
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.searchView = searchView;
    this.emptyText = emptyText;
  }
}
