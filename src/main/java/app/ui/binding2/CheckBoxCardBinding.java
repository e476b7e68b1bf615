package app.ui.binding2;

import adapters.CompoundButtonBindingAdapter;

import android.view.View;

import androidx.databinding.r_2;

import extensions.StringExtentions;
import app.models.sections.AttachmentEntity;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Same binding as CheckBoxItemBinding, but the root is a MaterialCardView and the checkbox sits in
 * slot 1.
 */
public final class CheckBoxCardBinding extends CheckBoxCardBase {

  public long mDirtyFlags = -1L;

  public CheckBoxCardBinding(View root) {
    this(
        root,
        r_2.k(
            root,
            2,
            null
        )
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
    r(root);
    synchronized (this) {
      // 0x4 is the initial-bind bit; it is caught by the 0x5 mask in e().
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
    // A null item leaves the checkbox unchecked and its label null.
    java.lang.String attachmentStatusChoiceLabel = null;
    boolean attachmentStatus = false;

    AttachmentEntity item = this.item;

    // Bit 0x1 or 0x4 must be set before the item fields are read and pushed to the views.
    if ((dirtyFlags & 0x5L) != 0) {

      if (item != null) {
        attachmentStatusChoiceLabel = item.label;

        attachmentStatus =
            item.checked;
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      CompoundButtonBindingAdapter.setChecked(checkBox, attachmentStatus);

      StringExtentions.setText(checkBox, attachmentStatusChoiceLabel);
    }
  }
}
