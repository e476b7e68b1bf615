/*
 * Binds a tabbed layout with a title, a TabLayout, a ViewPager2 and two container layouts to
 * TabsBindingBase. A nine-slot scan collects the root and eight id-matched views. The private
 * constructor casts five of them into fields, clears the root's tag and registers the binding,
 * then a dirty mask of 1 and a rebind request finish construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class TabsBinding extends TabsBindingBase {
  // View ids mapped to their index in the bindings array.
  public static final SparseIntArray sViewsWithIds;

  /**
   * Holds -1 only from the end of super() until the constructor body sets it to 1.
   */
  public long dirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363204, 1);
    sViewsWithIds.put(2131363203, 2);
    sViewsWithIds.put(2131362136, 3);
    sViewsWithIds.put(2131363073, 4);
    sViewsWithIds.put(2131363390, 5);
    sViewsWithIds.put(2131362132, 6);
    sViewsWithIds.put(2131363187, 7);
    sViewsWithIds.put(2131363402, 8);
  }

  public TabsBinding(View root) {
    this(root, mapBindings(null, root, 9, null, sViewsWithIds));
  }

  private TabsBinding(View root, Object[] bindings) {
    // firstContainer is slot 6, secondContainer slot 3, the tab layout slot 4, the title slot 2
    // and the pager slot 5; slot 0 must be a ConstraintLayout for the cast below.
    super(root, (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[3], (TabLayout) bindings[4], (MaterialTextView) bindings[2], (ViewPager2) bindings[5]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    synchronized(this) {
        // The constructor sets dirty bit 1 so that requestRebind() has work on its first run.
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
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
