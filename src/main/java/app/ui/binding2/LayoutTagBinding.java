package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.r_2;

import layouts.LayoutTagBase;

/**
 * Binds nothing but the root; the layout is walked into a 1-slot array.
 */
public final class LayoutTagBinding extends LayoutTagBase  {
  public long mDirtyFlags = -1L;

  public LayoutTagBinding(View root) {
    this(root, r_2.k(root, 1, null));
  }

  // The views are mapped once before the super constructor runs.
  private LayoutTagBinding(View root, Object[] bindings) {
    // The view array was already built by the public constructor before this super call.
    super(0, root, null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    r(root);
    synchronized(this) {
      // Initial-bind bit; h() stays true until e() clears it.
      mDirtyFlags = 0x1L;
    }
    o();
  }

  @Override
  public final boolean h() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean m(int localFieldId, int fieldId, Object value) {
    return false;
  }

  @Override
  public final void e() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
