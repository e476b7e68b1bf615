/*
 * Shows an AttachmentEntity in a list item's checkbox, which is also the layout's only mapped
 * view. setVariable stores the item and raises bit 0x1, and the constructor and invalidateAll
 * raise bit 0x4. executeBindings clears the flags under the lock, then sets the checked state and
 * label when either bit was set.
 */
package app.ui.binding2;

import com.branelor.app.BR;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.models.sections.AttachmentEntity;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class CheckBoxItemBinding extends CheckBoxItemBase {

  /**
   * Pending-change bits. The constructor replaces this start value with 0x4 before the first
   * rebind.
   */
  public long mDirtyFlags = -1L;

  public CheckBoxItemBinding(View root) {
    super(
        root,
        (MaterialCheckBox) mapBindings(null, root, 1, null, null)[0]
    );
    checkBox.setTag(null);
    setRootTag(root);
    synchronized (this) {
      // 0x4 is the initial-bind bit; the 0x5 mask in executeBindings() covers it along with bit 0x1.
      mDirtyFlags = 0x4L;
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
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing under the lock means a setVariable racing with this pass raises its
      // bit again instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String colorAttachmentStatusChoiceLabel = null;
    boolean loadAttachmentStatus = false;

    AttachmentEntity item = this.item;

    // Example: flags 0x5 (item set before the first pass) give 0x5 & 0x5 = 5, so one pass applies
    // the item. A null item yields an empty label and an unchecked box.
    if ((dirtyFlags & 0x5L) != 0) {

      if (item != null) {
        colorAttachmentStatusChoiceLabel = item.label;

        loadAttachmentStatus =
            item.checked;
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      CompoundButtonBindingAdapter.setChecked(checkBox, loadAttachmentStatus);

      TextViewBindingAdapter.setText(checkBox, colorAttachmentStatusChoiceLabel);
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
    if (BR.item == variableId) {
      // A non-AttachmentEntity value throws ClassCastException; null is accepted.
      this.item = (AttachmentEntity) variable;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      requestRebind();
      return true;
    }
    // Unknown ids are refused without touching the flags.
    return false;
  }
}
