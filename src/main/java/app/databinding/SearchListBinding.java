package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Unlike the sibling bindings, this one takes ready-made views instead of scanning a root. It
 * never sets a dirty bit or calls requestRebind().
 */
public final class SearchListBinding extends SearchListBindingBase {
  // View ids mapped to their index in the bindings array.
  public static final SparseIntArray sViewsWithIds;

  /**
   * This has no initializer, so it starts at 0. With no constructor writes, hasPendingBindings() returns false
   * until something else sets a bit.
   */
  public long dirtyFlags;

  static {
    // Read by mapViews, for the mapper that builds this binding.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362987, 1);
    sViewsWithIds.put(2131363200, 2);
    sViewsWithIds.put(2131362856, 3);
  }

  /**
   * The views are passed straight through. This binding does not change any tags here.
   */
  public SearchListBinding(View root, RecyclerView list, SwipeRefreshLayout refreshLayout, SearchView searchView, AppCompatTextView emptyText) {
    super(root, list, refreshLayout, searchView, emptyText);
  }

  /**
   * The views of the layout's root, 4 slots, for the mapper that builds this binding.
   */
  public static Object[] mapViews(View root) {
    return mapBindings(null, root, 4, null, sViewsWithIds);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0x0L;
    }
  }

  /**
   * Returns true only if a dirty bit has been set from outside this class.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false ;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
