/*
 * Binds the filters sheet layout. mapBindings fills five slots: the root goes into slot 0, and the
 * four views named in the static table go into slots 1 to 4. The constructor hands these to the
 * base class. A dirty-bit mask drives rebinding: setViewModel stores the model, sets bit 0x1 and
 * asks for a rebind, and invalidateAll resets the mask to the initial bit 0x2. executeBindings
 * clears the mask without writing to any view.
 */
package dialogbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelor.app.BR;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import filtering.FiltersViewModel;

/**
 * Binding of filters_bottom_sheet: the root is slot 0, the other views come from the id table.
 */
public final class FiltersBottomSheetBindingImpl extends FiltersBottomSheetBinding {
  /**
   * Maps each view id to its slot in the bindings array. The slot numbers must match the casts in
   * the constructor; for example, the view found under the chipGroup id lands in slot 2 and is
   * cast to ChipGroup.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleText, 1);
    sViewsWithIds.put(R.id.chipGroup, 2);
    sViewsWithIds.put(R.id.clearButton, 3);
    sViewsWithIds.put(R.id.applyButton, 4);
  }

  /**
   * Starts with every bit set; the constructor narrows it to the initial bit.
   */
  public long mDirtyFlags = -1L;

  public FiltersBottomSheetBindingImpl(View root) {
    this(root, mapBindings(null, root, 5, null, sViewsWithIds));
  }

  private FiltersBottomSheetBindingImpl(View root, Object[] bindings) {
    super(root, (LinearLayout) bindings[0], (TextView) bindings[1], (ChipGroup) bindings[2],
        (MaterialButton) bindings[3], (MaterialButton) bindings[4]);
    this.container.setTag(null);
    setRootTag(root);
    synchronized(this) {
      // Bit 0x2 is the initial-bind bit; 0x1 is viewModel.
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
    // Clearing the mask is the whole pass, so hasPendingBindings turns false after it even though
    // no view changed.
    synchronized(this) {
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
    // Only the viewModel id is accepted; any other id returns false so the caller knows it was not
    // handled.
    if (BR.viewModel == variableId) {
      setViewModel((FiltersViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(FiltersViewModel viewModel) {
    mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    requestRebind();
  }
}
