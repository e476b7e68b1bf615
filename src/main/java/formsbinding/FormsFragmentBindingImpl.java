/*
 * Holds the views of forms_fragment for code that fills them itself. Nothing is bound from data:
 * setVariable rejects every id and executeBindings only clears the flags. A builder gets the views
 * from mapViews, casts them and passes them to the public constructor, which requests no rebind.
 */
package formsbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.forms.ui.FormsFragmentBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of forms_fragment. The mapper builds it in place: the root and the three texts are
 * tagged slots 0 to 3, slots 4 to 9 come from the id table.
 */
public final class FormsFragmentBindingImpl extends FormsFragmentBinding {
  /**
   * Shared by every instance and filled once at class load. mapBindings reads it to place each
   * view that has an id in its slot, for example statusButton in slot 9.
   */
  public static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.scrollView, 4);
    viewsWithIds.put(R.id.clFormsFragmentContainer, 5);
    viewsWithIds.put(R.id.appBarLayout, 6);
    viewsWithIds.put(R.id.footerLayout, 7);
    viewsWithIds.put(R.id.backgroundView, 8);
    viewsWithIds.put(R.id.statusButton, 9);
  }

  /**
   * Starts at -1, so hasPendingBindings reports true until the first executeBindings clears it.
   */
  public long dirtyFlags = -1L;

  public FormsFragmentBindingImpl(View root, AppBarLayout appBarLayout, MaterialButton actionButton,
      ConstraintLayout contentLayout, FrameLayout formContainer,
      CoordinatorLayout coordinatorLayout, TextView subtitleText, TextView titleText,
      TextView descriptionText) {
    super(root, appBarLayout, actionButton, contentLayout, formContainer, coordinatorLayout,
        subtitleText, titleText, descriptionText);
  }

  /**
   * The views of a forms_fragment root, 10 slots, for the mapper that builds this binding.
   */
  public static Object[] mapViews(View root) {
    return mapBindings(null, root, 10, null, viewsWithIds);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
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
    synchronized(this) {
      dirtyFlags = 0x0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // executeBindings never tests single bits here, so any non-zero value only means that a pass
      // is pending.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so any attempt to set a variable on this binding is reported as
    // not handled.
    return false;
  }
}
