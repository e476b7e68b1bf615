/*
 * Holds four views of one layout (a BlurLayout, a MaterialButton, an AppCompatImageButton and a
 * TextView) in final fields, so callers reach them without searching the view tree.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.blurkit.BlurLayout;
import com.google.android.material.button.MaterialButton;

public abstract class BlurToolbarBinding extends ViewDataBinding {
    public final BlurLayout blurLayout;
    public final MaterialButton actionButton;
    public final AppCompatImageButton imageButton;
    public final TextView titleView;

    public BlurToolbarBinding(View view, BlurLayout blurLayout, MaterialButton materialButton, AppCompatImageButton appCompatImageButton, TextView textView) {
        // No binding component is passed, and five is the number of observable local fields given
        // to ViewDataBinding.
        super(null, view, 5);
        this.blurLayout = blurLayout;
        this.actionButton = materialButton;
        this.imageButton = appCompatImageButton;
        this.titleView = textView;
    }
}
