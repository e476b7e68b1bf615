package app.imageedit;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import app.imageeditor.binding.ImageEditorIconBinding;

/**
 * The item binding is set from outside after construction. This class only holds it.
 */
public final class ImageItemBinding extends RecyclerView.ViewHolder {
    public ImageEditorIconBinding itemBinding;

    public ImageItemBinding(View view) {
        super(view);
    }
}
