/*
 * Binds a DateTimeQuestion from the form_question_date_time_item layout and drives the second
 * input field. setVariable stores the item and raises bit 0x1, and the constructor and
 * invalidateAll raise bit 0x4. On either bit, executeBindings writes the item's second input,
 * bottom, title and error values to the views. Only on 0x4 does it register listener on
 * inputField2 for text changes. Flags are read and cleared under the binding's lock.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import extensions.StringExtentions;
import app.database.ServiceWrapper;
import app.models.sections.DateTimeQuestion;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import utils.ResultUtils;

public final class TextFieldFormBinding extends TextFieldFormBase  {
  /**
   * Maps keys to slots 5 to 14 of the 15-entry bindings array; slots 0 to 4 are not keyed here.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362796, 5);
    sViewsWithIds.put(2131362892, 6);
    sViewsWithIds.put(2131362770, 7);
    sViewsWithIds.put(2131362249, 8);
    sViewsWithIds.put(2131362397, 9);
    sViewsWithIds.put(2131362250, 10);
    sViewsWithIds.put(2131362252, 11);
    sViewsWithIds.put(2131363063, 12);
    sViewsWithIds.put(2131363064, 13);
    sViewsWithIds.put(2131362280, 14);
  }

  /**
   * A ServiceWrapper built once with this binding; the initial bind registers it on inputField2.
   */
  public final ServiceWrapper listener;

  public long mDirtyFlags = -1L;

  public TextFieldFormBinding(View root) {
    this(root, mapBindings(null, root, 15, null, sViewsWithIds));
  }

  // The views are mapped once and handed to the super constructor from here.
  private TextFieldFormBinding(View root, Object[] bindings) {
    // Slot order differs from the parameters: slot 4 is inputField2, 11 the first input field, 13
    // the second input layout, 3 the helper text and 2 the error text.
    super(root, (ConstraintLayout) bindings[1], (TextInputLayout) bindings[10], (TextInputEditText) bindings[11], (AppCompatTextView) bindings[7], (View) bindings[5], (TextInputLayout) bindings[13], (TextInputEditText) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
    // Views without a field are still type-checked against the layout.
    TextView titleText = (TextView) bindings[8];
    View bottomDivider = (View) bindings[14];
    Guideline guideline = (Guideline) bindings[9];
    View guideView = (View) bindings[6];
    TextView secondTitleText = (TextView) bindings[12];
    this.listener = new ServiceWrapper(23, this);
    this.rootLayout.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.inputField2.setTag(null);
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
    java.lang.String itemBottomText = null;
    java.lang.String itemInputText2 = null;
    boolean itemErrorActive = false;
    java.lang.String itemErrorText = null;

    DateTimeQuestion item = this.item;

    // Example: flags 0x5 give 0x5 & 0x5 = 5, so one pass copies the item's fields and also
    // registers the listener below. A null item sends nulls and an inactive error.
    if ((dirtyFlags & 0x5L) != 0) {

      if(item != null) {
        itemBottomText = item.bottomText;
        itemInputText2 = item.inputText2;
        itemErrorActive = item.errorActive;
        itemErrorText = item.errorText;
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // Only inputField2 receives text here; the first input field is not written by this binding.
      StringExtentions.setText(this.inputField2, itemInputText2);
      StringExtentions.setText(this.helperText, itemBottomText);
      // The question's title heads the row.
      StringExtentions.setText(this.labelView, item != null ? item.title : null);
      // The error flag and text go to ResultUtils together on each pass of this block.
      ResultUtils.setErrorText(this.errorText, itemErrorActive, itemErrorText);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Guarded by 0x4, so the listener is registered on the initial bind or after invalidateAll,
      // not on every item change.
      StringExtentions.setTextChangeListener(this.inputField2, listener);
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

  public static TextFieldFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // A null component is passed to the inflation.
    return ViewDataBinding.<TextFieldFormBinding>inflateInternal(inflater, R.layout.form_question_date_time_item, root, attachToRoot, null);
  }
}
