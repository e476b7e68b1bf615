package app.databinding;

import android.view.View;

import binding.MainBinding;

import com.branelor.core.ui.customviews.BranelorSwitch;
import com.google.android.material.button.MaterialButton;

/**
 * The shell's binding as its back handling reads it: the home button, which opens the Media home.
 */
public abstract class MainActivityBinding extends MainBinding {
    public final MaterialButton homeButton;

    protected MainActivityBinding(Object bindingComponent, View root, int localFieldCount, BranelorSwitch header, View loadingView, MaterialButton homeButton) {
        super(bindingComponent, root, localFieldCount, header, loadingView);
        this.homeButton = homeButton;
    }
}
