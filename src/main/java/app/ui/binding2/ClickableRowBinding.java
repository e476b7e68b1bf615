/*
 * Binds a row layout with an icon, two texts and an image button onto ToolbarBindingBase, and
 * takes no data variables. The only work happens after the constructor or invalidateAll sets bit
 * 0x2. Then executeBindings nulls the content descriptions of the icon and both texts and passes a
 * null image to adapters.BindingAdapters.loadImage.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class ClickableRowBinding extends ToolbarBindingBase {

  /**
   * Maps its one key to slot 4 of the bindings array, the image button that is handed to the base
   * first.
   */
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131361986, 4);
  }

  public ClickableRowBinding(View view) {
    // mapBindings fills five slots: 0 is the ConstraintLayout root, 1 to 3 are the icon and the
    // two texts, and 4 is the keyed button.
    this(view, mapBindings(null, view, 5, null, sViewsWithIds));
  }

  // The views are mapped once and handed to the super constructor from here.
  private ClickableRowBinding(View view, Object[] bindings) {
    super(view, (AppCompatImageButton) bindings[4], (ConstraintLayout) bindings[0],
        (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
    itemToolbar.setTag(null);
    ivIcon.setTag(null);
    txtTitle.setTag(null);
    txtSubtitle.setTag(null);
    setRootTag(view);
    synchronized (this) {
      // Flag 0x2 is the initial-bind bit; it is set before requestRebind() so the first rebind runs the body
      // of executeBindings().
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
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // Mask 0x3 covers bit 0x2. Since setVariable and onFieldChange raise no bits, this block runs
    // only after construction or invalidateAll.
    if ((dirtyFlags & 0x3L) != 0) {

        // The content descriptions are cleared only when ViewDataBinding.getBuildSdkInt() is at least 4.
        if (ViewDataBinding.getBuildSdkInt() >= 4) {

            ivIcon.setContentDescription(null);
            txtTitle.setContentDescription(null);
            txtSubtitle.setContentDescription(null);
        }
        // This call sits outside the SDK check, so it runs on every pass through this block.
        adapters.BindingAdapters.loadImage(ivIcon, null);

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
    // No variables exist, so every id is refused and no flag changes.
    return false;
  }
}
