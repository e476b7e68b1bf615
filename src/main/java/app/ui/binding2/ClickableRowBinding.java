package app.ui.binding2;

import adapters.CompoundButtonBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.r_2;

/**
 * Binds a row whose views are handed to ToolbarBindingBase; it holds no variables, so every rebind
 * pushes the same constant values.
 */
public final class ClickableRowBinding extends ToolbarBindingBase {

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131361986, 4);
  }

  public ClickableRowBinding(View view) {
    // The view array has 5 slots; slot 4 comes from the id table, while slots 0 to 3 are the
    // tagged views cleared below.
    this(view, r_2.k(
        view,
        5,
        sViewsWithIds
    ));
  }

  // The views are mapped once and handed to the super constructor from here.
  private ClickableRowBinding(View view, Object[] bindings) {
    // Array slots must match the super constructor order: the image button is slot 4 and the root
    // layout is slot 0.
    super(view, (AppCompatImageButton) bindings[4], (ConstraintLayout) bindings[0],
        (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
    rootLayout.setTag(null);
    iconView.setTag(null);
    titleView.setTag(null);
    subtitleView.setTag(null);
    r(view);
    synchronized (this) {
      // Flag 0x2 is the initial-bind bit; it is set before o() so the first rebind runs the body
      // of e().
      mDirtyFlags = 0x2L;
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

    if ((dirtyFlags & 0x3L) != 0) {

        // The content descriptions are cleared only when r_2.L is at least 4.
        if (r_2.L >= 4) {

            iconView.setContentDescription(null);
            titleView.setContentDescription(null);
            subtitleView.setContentDescription(null);
        }
        CompoundButtonBindingAdapter.bindImage(iconView, null);

    }
  }
}
