/*
 * Binds a DateTimeQuestion from the form_question_date_item layout. setVariable stores the item
 * and raises bit 0x1, and the constructor and invalidateAll raise bit 0x4. On either bit,
 * executeBindings writes the item's input, bottom, title and error values to the views through
 * StringExtentions and ResultUtils. Only on 0x4 does it register listener on inputField for text
 * changes. Flags are read and cleared under the binding's lock.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.branelor.app.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import extensions.StringExtentions;
import app.database.ServiceWrapper;
import app.models.sections.DateTimeQuestion;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import utils.ResultUtils;

public final class TextFieldBinding extends TextFieldBase  {
  /**
   * Maps keys to slots 5 to 10 of the 11-entry bindings array; slots 0 to 4 are not keyed here.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362796, 5);
    sViewsWithIds.put(2131362892, 6);
    sViewsWithIds.put(2131362770, 7);
    sViewsWithIds.put(2131362249, 8);
    sViewsWithIds.put(2131362250, 9);
    sViewsWithIds.put(2131362280, 10);
  }

  /**
   * A ServiceWrapper built once with this binding; the initial bind registers it on inputField.
   */
  public final ServiceWrapper listener;

  public long mDirtyFlags = -1L;

  public TextFieldBinding(View root) {
    this(root, mapBindings(null, root, 11, null, sViewsWithIds));
  }

  // The views are mapped once and handed to the super constructor from here.
  private TextFieldBinding(View root, Object[] bindings) {
    // Slot order differs from the parameters: slot 3 is the helper text, 2 the error text, 4 the
    // input field and 9 the input layout.
    super(root, (View) bindings[5], (TextView) bindings[3], (TextView) bindings[2], (AppCompatTextView) bindings[7], (ConstraintLayout) bindings[1], (TextInputEditText) bindings[4], (TextInputLayout) bindings[9]);
    // Views without a field are still type-checked against the layout.
    TextView titleText = (TextView) bindings[8];
    View bottomDivider = (View) bindings[10];
    View guideView = (View) bindings[6];
    this.listener = new ServiceWrapper(22, this);
    this.rootLayout.setTag(null);
    this.inputField.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.helperText.setTag(null);
    this.errorText.setTag(null);
    setRootTag(root);
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing under the lock means a setVariable during this pass raises 0x1 again
      // rather than being lost.
      mDirtyFlags = 0;
    }
    java.lang.String itemInputText = null;
    boolean itemErrorActive = false;
    java.lang.String itemBottomText = null;
    java.lang.String itemErrorText = null;

    DateTimeQuestion item = this.item;

    // Example: after setVariable the flags are 0x1, and 0x1 & 0x5 = 1, so the item's fields are
    // copied. A null item sends nulls and an inactive error to the views.
    if ((dirtyFlags & 0x5L) != 0) {

      if(item != null) {
        itemInputText = item.inputText;
        itemErrorActive = item.errorActive;
        itemBottomText = item.bottomText;
        itemErrorText = item.errorText;
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      StringExtentions.setText(this.inputField, itemInputText);
      StringExtentions.setText(this.helperText, itemBottomText);
      // The question's title heads the row.
      StringExtentions.setText(this.labelView, item != null ? item.title : null);
      // The error flag and text go to ResultUtils together, and the error view is updated on each
      // pass of this block.
      ResultUtils.setErrorText(this.errorText, itemErrorActive, itemErrorText);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Guarded by 0x4, so the listener is registered on the initial bind or after invalidateAll
      // and not on every item change.
      StringExtentions.setTextChangeListener(this.inputField, listener);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Resetting to 0x4 re-applies the current item and repeats the listener registration on the
      // next pass.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.item == variableId) {
      // A non-DateTimeQuestion throws ClassCastException; null is accepted.
      this.item = (DateTimeQuestion) variable;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      requestRebind();
      return true;
    }
    return false;
  }

  public static TextFieldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // A null component is passed to the inflation.
    return ViewDataBinding.<TextFieldBinding>inflateInternal(inflater, R.layout.form_question_date_item, root, attachToRoot, null);
  }
}
