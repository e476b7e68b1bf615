package app.imageedit;

import androidx.recyclerview.widget.RecyclerView;
import com.branelor.app.BR;

import android.view.View;

import app.imageeditor.binding.ImageEditorItemBinding;

public final class ImageEditorSliderBinding extends RecyclerView.ViewHolder {
    public ImageEditorItemBinding itemBinding;

    /**
     * Stores the progress as the item's position and applies it to the item's views at once.
     */
    public final void setProgress(int i) {
        // The item binding rebinds with the new position and applies it at once.
        this.itemBinding.setVariable(BR.position, Integer.valueOf(i));
        this.itemBinding.executePendingBindings();
    }

    public ImageEditorSliderBinding(View view) {
        super(view);
    }
}
