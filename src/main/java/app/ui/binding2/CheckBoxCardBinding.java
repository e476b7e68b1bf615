/*
 * Shows an AttachmentEntity in a card's checkbox. setVariable stores the item and sets dirty bit
 * 0x1, while the constructor and invalidateAll set the initial-bind bit 0x4. When either bit is
 * set, executeBindings copies the item's checked state and label onto the checkbox. Every read and
 * reset of mDirtyFlags happens under the binding's own lock, so bits set from another thread are
 * taken whole by the next executeBindings.
 */
package app.ui.binding2;

import com.branelor.app.BR;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.models.sections.AttachmentEntity;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class CheckBoxCardBinding extends CheckBoxCardBase {

  /**
   * Bit set of pending changes. The constructor overwrites this start value with 0x4 before it
   * requests the first rebind.
   */
  public long mDirtyFlags = -1L;

  public CheckBoxCardBinding(View root) {
    // mapBindings fills two slots: slot 0 is the MaterialCardView root and slot 1 is the checkbox.
    this(
        root,
        mapBindings(null, root, 2, null, null)
    );
  }

  // The views are mapped once and handed to the super constructor from here.
  private CheckBoxCardBinding(View root, Object[] bindings) {
    super(
        root,
        (MaterialCheckBox) bindings[1]
    );
    ((MaterialCardView) bindings[0]).setTag(null);
    checkBox.setTag(null);
    setRootTag(root);
    synchronized (this) {
      // 0x4 is the initial-bind bit; it is caught by the 0x5 mask in executeBindings().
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
      // Flags are copied and cleared together under the lock. A setVariable that runs during
      // binding therefore leaves its bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String attachmentStatusChoiceLabel = null;
    boolean attachmentStatus = false;

    AttachmentEntity item = this.item;

    // Example: after only setVariable the flags are 0x1, and 0x1 & 0x5 = 1, so the item is read. A
    // null item leaves the label null and the box unchecked.
    if ((dirtyFlags & 0x5L) != 0) {

      if (item != null) {
        attachmentStatusChoiceLabel = item.label;

        attachmentStatus =
            item.checked;
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      CompoundButtonBindingAdapter.setChecked(checkBox, attachmentStatus);

      TextViewBindingAdapter.setText(checkBox, attachmentStatusChoiceLabel);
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
      // The cast throws ClassCastException for anything that is not an AttachmentEntity; null is
      // accepted and clears the row on the next pass.
      this.item = (AttachmentEntity) variable;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      requestRebind();
      return true;
    }
    // Any other variable id is refused and no flag changes, so the caller learns the layout has no
    // such variable.
    return false;
  }
}
