package layouts;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout that binds only its tagged root.
 */
public abstract class LayoutTagBase extends ViewDataBinding {

  public LayoutTagBase(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
