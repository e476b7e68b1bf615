package app.ui.binding2;

import adapters.CompoundButtonBindingAdapter;

import android.view.View;

import androidx.databinding.r_2;

import extensions.StringExtentions;
import app.models.sections.AttachmentEntity;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Fills the checkbox from item.label and item.checked.
 */
public final class CheckBoxItemBinding extends CheckBoxItemBase {

  public long mDirtyFlags = -1L;

  public CheckBoxItemBinding(View root) {
    super(
        root,
        (MaterialCheckBox) r_2.k(
            root,
            1,
            null
        )[0]
    );
    checkBox.setTag(null);
    r(root);
    synchronized (this) {
      // 0x4 is the initial-bind bit; the 0x5 mask in e() covers it along with bit 0x1.
      mDirtyFlags = 0x4L;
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
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults are what reaches the view when item is null: the box is unchecked and the
    // label is null.
    java.lang.String colorAttachmentStatusChoiceLabel = null;
    boolean loadAttachmentStatus = false;

    AttachmentEntity item = this.item;

    // The dirty flags are copied and cleared under the lock first, so a change that arrives during
    // this pass marks the binding dirty again instead of being lost.
    if ((dirtyFlags & 0x5L) != 0) {

      if (item != null) {
        colorAttachmentStatusChoiceLabel = item.label;

        loadAttachmentStatus =
            item.checked;
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      CompoundButtonBindingAdapter.setChecked(checkBox, loadAttachmentStatus);

      StringExtentions.setText(checkBox, colorAttachmentStatusChoiceLabel);
    }
  }
}
