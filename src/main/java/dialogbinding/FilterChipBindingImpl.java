/*
 * Binds one text value to a chip through a dirty-bit mask. setText stores the text, sets bit 0x1
 * and requests a rebind. executeBindings copies the text to the chip when bit 0x1 or the initial
 * bit 0x2 is set. setVariable routes the text's BR id to setText, and invalidateAll resets the
 * mask to the initial bit.
 */
package dialogbinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.app.BR;
import com.google.android.material.chip.Chip;

/**
 * Binding of filter_chip: the chip is the root, slot 0.
 */
public final class FilterChipBindingImpl extends FilterChipBinding {
  public long mDirtyFlags = -1L;

  public FilterChipBindingImpl(View root) {
    // mapBindings with one slot and no id table puts the root, which is the chip itself, in slot
    // 0.
    this(root, mapBindings(null, root, 1, null, null));
  }

  private FilterChipBindingImpl(View root, Object[] bindings) {
    super(root, (Chip) bindings[0]);
    this.chip.setTag(null);
    setRootTag(root);
    synchronized(this) {
      // Bit 0x2 is the initial-bind bit; 0x1 is text.
      mDirtyFlags = 0x2L;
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
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Flags are read and cleared under the lock, so a setText that lands during the copy leaves
      // a fresh bit for the next pass.
      mDirtyFlags = 0;
    }
    String text = mText;
    // 0x3 covers both bits, so the first bind writes the text even if setText never ran; flags of
    // 0x2 after construction set the chip's text to null.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.chip, text);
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
    if (BR.text == variableId) {
      setText((String) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setText(String text) {
    mText = text;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.text);
    requestRebind();
  }
}
