/*
 * Abstract data-binding holder for a layout made of a BlurLayout, two MaterialButtons and two
 * TextViews. The constructor passes the root view to ViewDataBinding with no component and zero
 * observable fields, then stores each child reference once. The concrete subclass finds the views
 * and runs the binding pass.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.blurkit.BlurLayout;
import com.google.android.material.button.MaterialButton;

public abstract class BlurButtonsBinding extends ViewDataBinding {
    /**
     * Set to zero in the static block, and nothing in this class reads it.
     */
    public static final int UNSET;
    public final BlurLayout blurLayout;
    public final MaterialButton firstButton;
    public final TextView firstText;
    public final MaterialButton secondButton;
    public final TextView secondText;

    static {
        UNSET = 0;
    }

    public BlurButtonsBinding(final View view, final MaterialButton firstButton, final MaterialButton secondButton, final BlurLayout blurLayout, final TextView firstText, final TextView secondText) {
        super(null, view, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.blurLayout = blurLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
