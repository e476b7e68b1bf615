/*
 * Holds the four views of a searchable list as final fields set once: a RecyclerView, a
 * SwipeRefreshLayout, a SearchView and an empty-state text.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SearchListBindingBase extends ViewDataBinding {
  public final AppCompatTextView emptyText;

  public final RecyclerView list;

  public final SwipeRefreshLayout refreshLayout;

  public final SearchView searchView;

  /**
   * Each argument goes to its field in parameter order; the super call passes a null binding
   * component and zero observed fields.
   */
  public SearchListBindingBase(View root, RecyclerView list,
      SwipeRefreshLayout refreshLayout, SearchView searchView,
      AppCompatTextView emptyText) {
    super(null, root, 0);
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.searchView = searchView;
    this.emptyText = emptyText;
  }
}
