package app.databinding;

import android.view.View;

import androidx.databinding.r_2;

import com.google.android.material.radiobutton.MaterialRadioButton;

public final class RadioButtonBinding extends RadioButtonBindingBase {
  /**
   * Starts at -1 so every bit reads as set until the constructor stores its own starting mask.
   */
  public long dirtyFlags = -1;

  public RadioButtonBinding(View root) {
    // The layout is scanned with no id map and room for one entry, so the root view itself, at
    // index 0, is the radio button.
    super(root, (MaterialRadioButton) r_2.k(root, 1, null)[0]);
    this.radioButton.setTag(null);
    r(root);
    synchronized(this) {
        // Marks the binding dirty once so the first pass runs before o() is called.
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
