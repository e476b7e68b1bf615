/*
 * Binds a screen layout to ScreenBindingBase: a toolbar, a scroll view, a card, an expandable
 * description, a list, a button, two texts and a progress view. The public constructor scans the
 * root into ten slots. The private one casts nine of them into the base fields, clears the root's
 * tag, registers the binding and sets a dirty mask of 1 before a rebind request. From then on the
 * mask is the only changing state, cleared by executeBindings and reset to 1 by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.ExpandableTextView;
import com.branelor.core.ui.customviews.WaitProgress;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ScreenBinding extends ScreenBindingBase {
  // View ids mapped to their index in the bindings array.
  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1;

  static {
    // The ids map to slots 1 through 9. Slot 0 is left for the root ConstraintLayout, so the array
    // size passed to mapBindings() must stay 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363077, 1);
    sViewsWithIds.put(2131362684, 2);
    sViewsWithIds.put(2131362081, 3);
    sViewsWithIds.put(2131363166, 4);
    sViewsWithIds.put(2131363295, 5);
    sViewsWithIds.put(2131362824, 6);
    sViewsWithIds.put(2131362067, 7);
    sViewsWithIds.put(2131363199, 8);
    sViewsWithIds.put(2131362767, 9);
  }

  public ScreenBinding(View root) {
    this(root, mapBindings(null, root, 10, null, sViewsWithIds));
  }

  private ScreenBinding(View root, Object[] bindings) {
    // Argument order differs from slot order: button is slot 7, card 3, scrollView 2, progress 9,
    // list 6, toolbar 1, description 4, titleText 8 and footerText 5.
    super(root, (MaterialButton) bindings[7], (CardView) bindings[3], (NestedScrollView) bindings[2], (WaitProgress) bindings[9], (RecyclerView) bindings[6], (MaterialToolbar) bindings[1], (ExpandableTextView) bindings[4], (AppCompatTextView) bindings[8], (TextView) bindings[5]);
    ((ConstraintLayout) bindings[0]).setTag(null);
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
    // No observed fields were registered in the super call, so there is never a change to report.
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
