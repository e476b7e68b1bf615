package app.ui.binding2;

import android.view.View;

import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * This binding is built from a radio button that was already looked up, and mDirtyFlags starts at
 * 0, so hasPendingBindings() is false until something sets a bit.
 */
public final class RadioButtonGroupBinding extends RadioButtonGroupBase {

  public long mDirtyFlags;

  public RadioButtonGroupBinding(View root, MaterialRadioButton radioButton) {
    super(
        root,
        radioButton
    );
  }

  /**
   * The views of the layout's root, 1 slot, for the mapper that builds this binding.
   */
  public static Object[] mapViews(View root) {
    return mapBindings(null, root, 1, null, null);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags == 0) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final boolean onFieldChange(int extractedIndex, Object value, int indexInProcessor) {

    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
