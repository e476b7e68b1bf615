/*
 * Base for the card binding. It has a fixed root layout, icon and label, plus mutable viewModel
 * and item fields that MediaCardBindingImpl fills through setVariable and setViewModel.
 */
package app.home.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.home.ui.HomeViewModel;
import com.google.android.material.textview.MaterialTextView;

import app.home.model2.HomeValsaLinUI;

public abstract class AbstractMediaCardBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView iconView;
    public final MaterialTextView labelView;
    public final ConstraintLayout rootLayout;
    public HomeViewModel viewModel;
    public HomeValsaLinUI item;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractMediaCardBinding(View view, ConstraintLayout rootLayout, ImageView iconView, MaterialTextView labelView) {
        // No binding component and no observed fields, so changes arrive only through the setters.
        super(null, view, 0);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    public abstract void setViewModel(HomeViewModel viewModel);
}
