package app.imageeditor.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.r_2;

import com.branelor.imageeditor.ImageEditorViewModel;

/**
 * Holds one row of the editor's image list, with its view model and row position.
 */
public abstract class ImageEditorItemBinding extends r_2 {
    public static final int DEFAULT_INDEX = 0;

    public final ConstraintLayout rootLayout;
    public ImageEditorViewModel viewModel;
    public Integer position;
    public ImageEditorItemBinding(View view, ConstraintLayout rootLayout) {
        super(0, view, null);
        this.rootLayout = rootLayout;
    }
}
