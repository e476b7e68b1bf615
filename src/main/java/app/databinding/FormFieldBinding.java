/*
 * Binds a layout with a text input, its TextInputLayout and five labels to FormFieldBindingBase.
 * The public constructor fills nine slots from the root. The private one casts seven of them into
 * the base fields, clears the root's tag, registers the binding and marks it dirty before asking
 * for a rebind. executeBindings, hasPendingBindings and invalidateAll share only the synchronized
 * dirty mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormFieldBinding extends FormFieldBindingBase {
  // View ids mapped to their index in the bindings array.
  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363329, 1);
    sViewsWithIds.put(2131363364, 2);
    sViewsWithIds.put(2131363327, 3);
    sViewsWithIds.put(2131363326, 4);
    sViewsWithIds.put(2131363328, 5);
    sViewsWithIds.put(2131363059, 6);
    sViewsWithIds.put(2131362338, 7);
    sViewsWithIds.put(2131363325, 8);
  }

  public FormFieldBinding(View root) {
    this(root, mapBindings(null, root, 9, null, sViewsWithIds));
  }

  private FormFieldBinding(View root, Object[] bindings) {
    // Slot 7 feeds both editText and inputField in the base, slot 6 is the input layout, and
    // labels first to fifth come from slots 8, 4, 3, 5 and 1.
    super(root, (TextInputEditText) bindings[7], (TextInputLayout) bindings[6], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[1]);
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
        // Reads the mask under the same lock the writers take, so a set or clear made on another
        // thread is seen here.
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

  public static FormFieldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FormFieldBinding>inflateInternal(inflater, R.layout.rooms_form_text_question, root, attachToRoot, null);
  }
}
