/*
 * Binds a layout with one edit text and five labels to EditFormBindingBase. The public constructor
 * scans the root into eight slots. The private one casts six of them into the base fields, clears
 * the root's tag and registers the binding, then sets the dirty mask and requests a rebind.
 * invalidateAll restores the mask to 1 and executeBindings zeroes it; nothing else changes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class EditFormBinding extends EditFormBindingBase {
  // View ids mapped to their index in the bindings array.
  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363186, 1);
    sViewsWithIds.put(2131363364, 2);
    sViewsWithIds.put(2131363184, 3);
    sViewsWithIds.put(2131363183, 4);
    sViewsWithIds.put(2131363185, 5);
    sViewsWithIds.put(2131362332, 6);
    sViewsWithIds.put(2131363325, 7);
  }

  public EditFormBinding(View root) {
    this(root, mapBindings(null, root, 8, null, sViewsWithIds));
  }

  private EditFormBinding(View root, Object[] bindings) {
    // editText is slot 6, and labels first to fifth come from slots 4, 3, 5, 1 and 7; a wrong view
    // type at any of them throws ClassCastException.
    super(root, (AppCompatEditText) bindings[6], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[7]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    synchronized(this) {
        // The initial dirty bit makes requestRebind() perform the first binding.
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
    // Returns false for every id, so the binding takes no layout variables.
    return false;
  }

  public static EditFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Returns the binding built by inflateInternal for its layout, with a null binding component.
    return ViewDataBinding.<EditFormBinding>inflateInternal(inflater, R.layout.rooms_form_email_question, root, attachToRoot, null);
  }
}
