package app.ui.binding2;

import android.view.View;

import androidx.databinding.r_2;

import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Binds no data, so e() only clears the dirty flags.
 */
public final class RadioButtonItemBinding extends RadioButtonItemBase {

  public long mDirtyFlags = -1L;

  public RadioButtonItemBinding(View root) {
    super(
        root,
        (MaterialRadioButton) r_2.k(
            root,
            1,
            null
        )[0]
    );
    radioButton.setTag(null);
    r(root);
    synchronized (this) {
      // The initial-bind bit is set so that h() reports pending work until the first e() runs.
      mDirtyFlags = 0x2L;
    }
    o();
  }

  @Override
  public final boolean h() {
    synchronized (this) {
      if (mDirtyFlags == 0) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final boolean m(int extractedIndex, int indexInProcessor, Object value) {

    return false;
  }

  @Override
  public final void e() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
