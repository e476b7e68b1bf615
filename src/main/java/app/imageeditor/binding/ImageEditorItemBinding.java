/*
 * Base for an item binding that keeps only its root layout, plus the view model and the item's
 * position, which the subclass sets through setVariable and reads on a tap.
 */
package app.imageeditor.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.imageeditor.ImageEditorViewModel;

public abstract class ImageEditorItemBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    public final ConstraintLayout rootLayout;
    public ImageEditorViewModel viewModel;
    public Integer position;
    public ImageEditorItemBinding(View view, ConstraintLayout rootLayout) {
        super(null, view, 0);
        this.rootLayout = rootLayout;
    }
}
