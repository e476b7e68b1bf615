/*
 * Base for the binding of an icon tied to one ImageEdit: it holds the root and two image views,
 * plus the item and view model the subclass reads.
 */
package app.imageeditor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.imageeditor.ImageEditorViewModel;

import app.imageedit.ImageEdit;

public abstract class ImageEditorIconBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    public final ImageView imageView;
    public final ImageView secondImageView;
    public final ConstraintLayout rootLayout;
    public ImageEditorViewModel viewModel;
    public ImageEdit item;

    public ImageEditorIconBinding(View view, ConstraintLayout rootLayout, ImageView imageView, ImageView secondImageView) {
        super(null, view, 0);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.secondImageView = secondImageView;
    }
    /**
     * Abstract so the subclass can flag the change and notify property observers rather than only
     * store the value.
     */
    public abstract void setViewModel(ImageEditorViewModel viewModel);
}
