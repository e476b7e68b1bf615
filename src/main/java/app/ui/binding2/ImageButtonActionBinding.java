/*
 * Binds a layout that has an image button and an action button but no data. The constructor maps
 * eight slots, hands the two buttons to the base and sets the initial-bind bit 0x2.
 * executeBindings only clears the flags, so hasPendingBindings reports true from construction or
 * invalidateAll until the next pass.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public final class ImageButtonActionBinding extends ImageButtonActionBase  {
  /**
   * Maps keys to slots 1 to 7 of the bindings array; slot 0 is the ConstraintLayout root.
   */
  public static final SparseIntArray sViewsWithIds;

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

  public long mDirtyFlags = -1L;

  public ImageButtonActionBinding(View root) {
    this(root, mapBindings(null, root, 8, null, sViewsWithIds));
  }

  // The views are mapped once and handed to the super constructor from here.
  private ImageButtonActionBinding(View root, Object[] bindings) {
    // Slot 3 is the image button and slot 7 is the action button; the other slots are only cast
    // below.
    super(root, (AppCompatImageButton) bindings[3], (MaterialButton) bindings[7]);
    // Views without a field are still type-checked against the layout.
    View dividerView = (View) bindings[5];
    TextView titleText = (TextView) bindings[6];
    TextView extraText = (TextView) bindings[4];
    AppCompatTextView labelText = (AppCompatTextView) bindings[2];
    ConstraintLayout innerLayout = (ConstraintLayout) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Registers this binding on the root view so that the binding can be found from the view
    // later.
    setRootTag(root);
    synchronized(this) {
      // Initial-bind bit; there are no bound values, so executeBindings() only clears it.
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
  public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Nothing is bound, so clearing the flags under the lock is the whole pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Same bit as the constructor, so this only makes one more empty pass pending.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist; every id is refused.
    return false;
  }
}
