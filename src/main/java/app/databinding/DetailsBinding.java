/*
 * Binds a layout of nine labels, one of them a checked text view, to DetailsBindingBase. The
 * public constructor fills an eleven-slot array from the root, and the private one casts nine
 * slots into the base fields and registers the binding on the root. A dirty mask of 1 keeps
 * hasPendingBindings true until the requested pass runs executeBindings. No variable or observed
 * field touches the views, so every pass only zeroes the mask.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class DetailsBinding extends DetailsBindingBase {
  // View ids mapped to their index in the bindings array.
  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363160, 1);
    sViewsWithIds.put(2131363364, 2);
    sViewsWithIds.put(2131363158, 3);
    sViewsWithIds.put(2131363161, 4);
    sViewsWithIds.put(2131363159, 5);
    sViewsWithIds.put(2131363162, 6);
    sViewsWithIds.put(2131363332, 7);
    sViewsWithIds.put(2131363156, 8);
    sViewsWithIds.put(2131363330, 9);
    sViewsWithIds.put(2131363325, 10);
  }

  public DetailsBinding(View root) {
    this(root, mapBindings(null, root, 11, null, sViewsWithIds));
  }

  private DetailsBinding(View root, Object[] bindings) {
    // Slots do not follow label order: firstLabel is slot 8, fourthLabel slot 1, checkedLabel slot
    // 6 and sixthLabel slot 10.
    super(root, (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[4], (AppCompatCheckedTextView) bindings[6], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[7]);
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
    // Returns false for any field id, since the super call registered zero observed fields.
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

  public static DetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Hands its layout to inflateInternal with a null component; a false attachToRoot leaves the
    // view detached, and root then only supplies layout parameters.
    return ViewDataBinding.<DetailsBinding>inflateInternal(inflater, R.layout.rooms_form_date_time_question, root, attachToRoot, null);
  }
}
