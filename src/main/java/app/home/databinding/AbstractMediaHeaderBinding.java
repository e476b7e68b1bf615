/*
 * Base for the header binding: a fixed root layout and a mutable HomeViewModel that
 * MediaHeaderBindingImpl sets through setVariable, with no observed fields reserved.
 */
package app.home.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.home.ui.HomeViewModel;

public abstract class AbstractMediaHeaderBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ConstraintLayout rootLayout;
    public HomeViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractMediaHeaderBinding(View view, ConstraintLayout rootLayout) {
        super(null, view, 0);
        this.rootLayout = rootLayout;
    }
}
