/*
 * Binds a layout whose root is a single radio button. The constructor collects just that root and
 * stores it in the base field. It then registers the binding, sets the dirty mask to 1 and
 * requests a rebind, whose pass only clears the mask.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

public final class RadioButtonBinding extends RadioButtonBindingBase {
  public long dirtyFlags = -1;

  public RadioButtonBinding(View root) {
    // One slot and a null id table: only the root is collected, and a root that is not a
    // MaterialRadioButton throws ClassCastException.
    super(root, (MaterialRadioButton) mapBindings(null, root, 1, null, null)[0]);
    this.radioButton.setTag(null);
    setRootTag(root);
    synchronized(this) {
        // Marks the binding dirty once so the first pass runs before requestRebind() is called.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0x0L;
    }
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
    return false ;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  public static RadioButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Passes its layout to inflateInternal with a null binding component.
    return ViewDataBinding.<RadioButtonBinding>inflateInternal(inflater, R.layout.rooms_form_single_choice_radio_button_option, root, attachToRoot, null);
  }
}
