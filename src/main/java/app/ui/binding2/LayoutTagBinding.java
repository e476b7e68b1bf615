/*
 * Binding for a layout whose only mapped view is its ConstraintLayout root. It binds no data, so
 * it only tracks the initial-bind bit 0x1, which the constructor and invalidateAll set and
 * executeBindings clears.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import layouts.LayoutTagBase;

public final class LayoutTagBinding extends LayoutTagBase  {
  public long mDirtyFlags = -1L;

  public LayoutTagBinding(View root) {
    // A single slot, 0, holds the root, whose tag the private constructor clears.
    this(root, mapBindings(null, root, 1, null, null));
  }

  // The views are mapped once before the super constructor runs.
  private LayoutTagBinding(View root, Object[] bindings) {
    // The bindings array is built before this call, so it is ready once the base constructor
    // returns.
    super(null, root, 0);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    synchronized(this) {
      // Initial-bind bit; hasPendingBindings() stays true until executeBindings() clears it.
      mDirtyFlags = 0x1L;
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
  public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist; every id is refused and no flag changes.
    return false;
  }
}
