/*
 * Binds a card layout with a ConstraintLayout root, an icon and three labels to
 * ItemCardBindingBase. A five-slot scan of the root is cast into the base fields, the root's tag
 * is cleared, the binding registers itself and a first rebind is requested. Unlike its siblings,
 * it uses 2 as the dirty value, both at construction and in invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class ItemCardBinding extends ItemCardBindingBase {
  // View ids mapped to their index in the bindings array.
  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363221, 1);
    sViewsWithIds.put(2131363219, 2);
    sViewsWithIds.put(2131363220, 3);
    sViewsWithIds.put(2131362475, 4);
  }

  public ItemCardBinding(View root) {
    this(root, mapBindings(null, root, 5, null, sViewsWithIds));
  }

  private ItemCardBinding(View root, Object[] bindings) {
    // Slot 0, the root, becomes container; icon is slot 4, and labels first to third are slots 2,
    // 3 and 1.
    super(root, (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1]);
    this.container.setTag(null);
    setRootTag(root);
    synchronized(this) {
        // The starting mask here is 2, not 1 as in sibling bindings. hasPendingBindings() still reads it as dirty,
        // because it tests for any nonzero value.
        dirtyFlags = 0x2L;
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
      // Same value 2 as the constructor, so after a reset the mask looks just as it did on a new
      // binding.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
