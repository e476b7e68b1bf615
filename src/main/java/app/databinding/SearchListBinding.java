package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Unlike the sibling bindings, this one takes ready-made views instead of scanning a root. It
 * never sets a dirty bit or calls o().
 */
public final class SearchListBinding extends SearchListBindingBase {
  // View ids mapped to their index in the bindings array.
  public static final SparseIntArray sViewsWithIds;

  /**
   * This has no initializer, so it starts at 0. With no constructor writes, h() returns false
   * until something else sets a bit.
   */
  public long dirtyFlags;

  static {
    // This map is filled but never read by the code in this class.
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

  @Override
  public final void e() {
    synchronized(this) {
        dirtyFlags = 0x0L;
    }
  }

  /**
   * Returns true only if a dirty bit has been set from outside this class.
   */
  @Override
  public final boolean h() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean m(int localFieldId, int fieldId, Object object) {
    return false ;
  }
}
