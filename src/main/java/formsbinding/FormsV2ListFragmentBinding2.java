/*
 * Binds the Forms V2 list screen: it holds six views and takes a view model variable that no view
 * reads. setViewModel stores the view model, marks bit 0x1 and requests a rebind. executeBindings
 * only clears the flags, so a pass never changes a view.
 */
package formsbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.app.BR;
import com.branelor.media.sytalix.ui.FormsV2ListViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import databinding.FragmentFormsV2ListBinding;

/**
 * Binding of forms_v2_list_fragment: the root is slot 0, the other views come from the id table.
 */
public final class FormsV2ListFragmentBinding2 extends FragmentFormsV2ListBinding {
  /**
   * Filled once at class load and shared by every instance. Slot 1 receives the AppBarLayout the
   * constructor casts to, and formsNoPosts in slot 5 is the TextView.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131361938, 1);
    sViewsWithIds.put(R.id.materialToolbar, 2);
    sViewsWithIds.put(R.id.swipeToRefreshLayout, 3);
    sViewsWithIds.put(R.id.formsRecyclerView, 4);
    sViewsWithIds.put(R.id.formsNoPosts, 5);
  }

  /**
   * Starts at -1, so a pass is pending from the moment the binding is built.
   */
  public long mDirtyFlags = -1L;

  public FormsV2ListFragmentBinding2(View root) {
    // mapBindings fills six slots. The private constructor casts each slot to a fixed view type,
    // so a view of another type in a slot makes the cast throw ClassCastException.
    this(root, mapBindings(null, root, 6, null, sViewsWithIds));
  }

  private FormsV2ListFragmentBinding2(View root, Object[] bindings) {
    super(root, (CoordinatorLayout) bindings[0], (AppBarLayout) bindings[1],
        (MaterialToolbar) bindings[2], (SwipeRefreshLayout) bindings[3],
        (RecyclerView) bindings[4], (TextView) bindings[5]);
    // The root was the only tagged view. Its binding tag is cleared, and setRootTag then marks the
    // root as belonging to this binding.
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    synchronized(this) {
      // Bit 0x2 is the initial-bind bit; 0x1 is viewModel.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // The screen wires the list and the refresh itself; nothing is bound from the view model.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only viewModel is accepted; any other id returns false, so the caller knows the variable was
    // not handled.
    if (BR.viewModel == variableId) {
      setViewModel((FormsV2ListViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(FormsV2ListViewModel viewModel) {
    mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    requestRebind();
  }
}
