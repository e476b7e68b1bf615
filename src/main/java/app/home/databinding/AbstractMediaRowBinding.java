/*
 * Base for a row binding with a root layout, an icon and a plain TextView label, plus a mutable
 * view model and HomeValsaLinUI item. Unlike the card binding it declares no abstract
 * setViewModel, and it reserves no observed fields.
 */
package app.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.home.ui.HomeViewModel;

import app.home.model2.HomeValsaLinUI;

public abstract class AbstractMediaRowBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView iconView;
    public final TextView labelView;
    public final ConstraintLayout rootLayout;
    public HomeViewModel viewModel;
    public HomeValsaLinUI item;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractMediaRowBinding(View view, ConstraintLayout rootLayout, ImageView iconView, TextView labelView) {
        super(null, view, 0);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.labelView = labelView;
    }
}
