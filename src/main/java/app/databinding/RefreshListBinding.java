/*
 * Binds a list layout whose root is a SwipeRefreshLayout, with a search view, an empty-state text
 * and a RecyclerView, to RefreshListBindingBase. A four-slot scan fills the array. The private
 * constructor casts it into the base fields, clears the root's tag, registers the binding and
 * marks it dirty before requesting a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListBinding extends RefreshListBindingBase {
  // View ids mapped to their index in the bindings array.
  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362984, 1);
    sViewsWithIds.put(2131363200, 2);
    sViewsWithIds.put(2131362840, 3);
  }

  public RefreshListBinding(View root) {
    this(root, mapBindings(null, root, 4, null, sViewsWithIds));
  }

  private RefreshListBinding(View root, Object[] bindings) {
    // The root in slot 0 is the refresh layout; the list is slot 3, the search view slot 1 and the
    // empty text slot 2.
    super(root, (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[0], (SearchView) bindings[1], (AppCompatTextView) bindings[2]);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0x0L;
    }
  }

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
      // Restores the constructor's mask of 1, then requests another pass.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
