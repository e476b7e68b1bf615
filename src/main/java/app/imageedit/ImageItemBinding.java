package app.imageedit;

import forms.FormV2DetailsBinding;

import android.view.View;

import app.imageeditor.binding.ImageEditorIconBinding;

/**
 * The view model is set from outside after construction. This class only holds it.
 */
public final class ImageItemBinding extends FormV2DetailsBinding {
    public ImageEditorIconBinding viewModel;

    public ImageItemBinding(View view) {
        super(view);
    }
}
