package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Binds no data, so executeBindings() only clears the dirty flags.
 */
public final class RadioButtonItemBinding extends RadioButtonItemBase {

  public long mDirtyFlags = -1L;

  public RadioButtonItemBinding(View root) {
    super(
        root,
        (MaterialRadioButton) mapBindings(null, root, 1, null, null)[0]
    );
    radioButton.setTag(null);
    setRootTag(root);
    synchronized (this) {
      // The initial-bind bit is set so that hasPendingBindings() reports pending work until the first executeBindings() runs.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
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
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
