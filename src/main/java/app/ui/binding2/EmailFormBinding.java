/*
 * Binds the e-mail form so that the next button is enabled only while codeInput's text matches
 * Patterns.EMAIL_ADDRESS. On the first bind, executeBindings attaches emailListener to codeInput
 * through a text watcher. Each later text change raises bit 0x2 and requests a rebind, and the
 * next pass re-runs the match and updates nextButton. No data variables are accepted, so bit 0x4
 * from the constructor or invalidateAll and bit 0x2 from the listener are the only triggers.
 */
package app.ui.binding2;

import android.text.Editable;
import android.util.Patterns;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.InverseBindingListener;

import com.branelor.core.ui.customviews.OtpView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Matcher;

public final class EmailFormBinding extends EmailFormBase  {
  /**
   * Maps each key to its slot in the 19-entry bindings array. Slots 0 and 1, the root and
   * nextButton, are not keyed here.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363077, 2);
    sViewsWithIds.put(2131362004, 3);
    sViewsWithIds.put(2131363068, 4);
    sViewsWithIds.put(2131362223, 5);
    sViewsWithIds.put(2131362318, 6);
    sViewsWithIds.put(2131362319, 7);
    sViewsWithIds.put(2131362317, 8);
    sViewsWithIds.put(2131363052, 9);
    sViewsWithIds.put(2131362330, 10);
    sViewsWithIds.put(2131361968, 11);
    sViewsWithIds.put(2131362417, 12);
    sViewsWithIds.put(2131362424, 13);
    sViewsWithIds.put(2131363023, 14);
    sViewsWithIds.put(2131362714, 15);
    sViewsWithIds.put(2131363270, 16);
    sViewsWithIds.put(2131362063, 17);
    sViewsWithIds.put(2131362079, 18);
  }

  /**
   * Created once in the constructor, so the same listener object is passed on every initial bind.
   */
  public final InverseBindingListener emailListener;

  public long mDirtyFlags = -1L;

  public EmailFormBinding(View root) {
    this(root, mapBindings(null, root, 19, null, sViewsWithIds));
  }

  // The views are mapped once and handed to the super constructor from here.
  private EmailFormBinding(View root, Object[] bindings) {
    // The slot order differs from the parameter order: for example, slot 10 is codeInput and slot
    // 1 is nextButton. Keep both in step when the layout changes.
    super(root, (ConstraintLayout) bindings[0], (AppCompatImageButton) bindings[3], (Button) bindings[17], (MaterialButton) bindings[18], (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[6], (TextInputEditText) bindings[10], (ImageView) bindings[13], (OtpView) bindings[15], (MaterialButton) bindings[1], (ConstraintLayout) bindings[2]);
    // Views without a field are still type-checked against the layout.
    MaterialCardView messageCard = (MaterialCardView) bindings[5];
    TextView dividerText = (TextView) bindings[8];
    TextView titleText = (TextView) bindings[7];
    LinearLayoutCompat senderLayout = (LinearLayoutCompat) bindings[12];
    TextView bodyText = (TextView) bindings[14];
    TextInputLayout inputLayout = (TextInputLayout) bindings[9];
    AppCompatTextView labelText = (AppCompatTextView) bindings[4];
    TextView otpTitleText = (TextView) bindings[16];
    // The listener marks the e-mail changed and rebinds; it is attached to codeInput on the first
    // bind.
    this.emailListener = () -> { synchronized (this) { mDirtyFlags |= 0x2L; } requestRebind(); };
    this.otpLayout.setTag(null);
    this.nextButton.setTag(null);
    setRootTag(root);
    synchronized(this) {
      // Bit 0x4 marks the first bind; bit 0x2 is the only other bit that executeBindings() tests.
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
      // The flags are copied and cleared under the lock. A text change during this pass therefore
      // raises 0x2 again and causes another pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean grouploadisEmailValid = false;
    Editable viewssetEmailcodeInputGetText = null;
    Matcher patternMatcherEmailAddress = null;

    if ((dirtyFlags & 0x6L) != 0) {
      viewssetEmailcodeInputGetText = this.codeInput.getText();

      patternMatcherEmailAddress = Patterns.EMAIL_ADDRESS.matcher(viewssetEmailcodeInputGetText);

      if(patternMatcherEmailAddress != null) {
        grouploadisEmailValid = patternMatcherEmailAddress.matches();
      }
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Guarded by 0x4, so the watcher is set up on the initial bind and not on each keystroke.
      // The three nulls leave the before, on and after callbacks unset, and the library calls
      // emailListener when the text changes.
      TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, emailListener);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // Shares the 0x6 guard with the match, so the button takes the result just computed.
      this.nextButton.setEnabled(grouploadisEmailValid);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Resetting to 0x4 repeats the watcher setup and revalidates the current text on the next
      // pass.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist; every id is refused.
    return false;
  }
}
