package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.BranelorSwitch;

/**
 * The shell's binding as its state actions read it: the product switch, which shows the school's
 * alias, is the header, and the progress overlay is the loading view.
 */
public abstract class MainBinding extends ViewDataBinding {
    public final BranelorSwitch header;
    public final View loadingView;

    protected MainBinding(Object bindingComponent, View root, int localFieldCount, BranelorSwitch header, View loadingView) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.loadingView = loadingView;
    }
}
