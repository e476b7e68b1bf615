/*
 * Binds the footer_element_item layout, which has a text view and a button but no data. The
 * constructor maps three slots, hands slot 2 (text) and slot 1 (button) to the base, and sets the
 * initial-bind bit 0x1. executeBindings only clears that bit, and inflate() creates the binding
 * from the layout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public final class TextButtonBinding extends TextButtonBase  {
  /**
   * Keys map to slots 1 and 2 of the bindings array; slot 0 is the ConstraintLayout root.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362977, 1);
    sViewsWithIds.put(2131362759, 2);
  }

  public long mDirtyFlags = -1L;

  public TextButtonBinding(View root) {
    this(root, mapBindings(null, root, 3, null, sViewsWithIds));
  }

  // The views are mapped once and handed to the super constructor from here.
  private TextButtonBinding(View root, Object[] bindings) {
    // The text view comes from slot 2 and the button from slot 1, the reverse of the key order
    // above.
    super(root, (AppCompatTextView) bindings[2], (MaterialButton) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    synchronized(this) {
      // Initial-bind bit 0x1; there are no bound values, so executeBindings() only clears it.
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
    // Nothing is bound, so clearing the flags under the lock is the whole pass.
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
    return false;
  }

  public static TextButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // A null component is passed to the inflation.
    return ViewDataBinding.<TextButtonBinding>inflateInternal(inflater, R.layout.footer_element_item, root, attachToRoot, null);
  }
}
