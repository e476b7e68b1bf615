/*
 * Binds a row of two buttons to the fields of ButtonRowBindingBase. The public constructor scans
 * the root, and the private one casts the found views into the base class, registers the binding
 * and marks it dirty before asking for a rebind. After that the synchronized dirty mask is the
 * only state: invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonRowBinding extends ButtonRowBindingBase {
  // View ids mapped to their index in the bindings array.
  public static final SparseIntArray sViewsWithIds;

  /**
   * Java runs this initializer after super() returns, and the constructor body then overwrites it
   * with 1.
   */
  public long dirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363077, 1);
    sViewsWithIds.put(2131363068, 2);
    sViewsWithIds.put(2131362165, 3);
    sViewsWithIds.put(2131363024, 4);
    sViewsWithIds.put(2131362281, 5);
    sViewsWithIds.put(2131362711, 6);
    sViewsWithIds.put(2131362977, 7);
  }

  public ButtonRowBinding(View root) {
    this(root, mapBindings(null, root, 8, null, sViewsWithIds));
  }

  private ButtonRowBinding(View root, Object[] bindings) {
    // imageButton comes from slot 3 and actionButton from slot 7; a view of another type at either
    // id throws ClassCastException.
    super(root, (AppCompatImageButton) bindings[3], (MaterialButton) bindings[7]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    synchronized(this) {
        // The first requestRebind() pass depends on this nonzero mask.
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
