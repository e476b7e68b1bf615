package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.r_2;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for the button row, built from eight slots. Only slots 3 and 7 are stored in fields.
 */
public final class ButtonRowBinding extends ButtonRowBindingBase {
  // View ids mapped to their index in the bindings array.
  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1;

  static {
    // The ids map to slots 1 through 7. The root ConstraintLayout takes slot 0.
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
    // The size 8 is the top slot, 7, plus one.
    this(root, r_2.k(root, 8, sViewsWithIds));
  }

  private ButtonRowBinding(View root, Object[] bindings) {
    // Slot 3 becomes imageButton and slot 7 becomes actionButton. The other mapped views are not
    // kept in fields.
    super(root, (AppCompatImageButton) bindings[3], (MaterialButton) bindings[7]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    r(root);
    synchronized(this) {
        // The first o() pass depends on this nonzero mask.
        dirtyFlags = 0x1L;
    }
    o();
  }

  @Override
  public final void e() {
    synchronized(this) {
        dirtyFlags = 0x0L;
    }
  }

  @Override
  public final boolean h() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean m(int localFieldId, int fieldId, Object object) {
    return false ;
  }
}
