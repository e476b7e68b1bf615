package app.ui.binding2;

import android.view.View;

import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * This binding is built from a radio button that was already looked up, and mDirtyFlags starts at
 * 0, so h() is false until something sets a bit.
 */
public final class RadioButtonGroupBinding extends RadioButtonGroupBase {

  public long mDirtyFlags;

  public RadioButtonGroupBinding(View root, MaterialRadioButton radioButton) {
    super(
        root,
        radioButton
    );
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
