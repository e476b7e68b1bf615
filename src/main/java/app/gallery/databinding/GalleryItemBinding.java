package app.gallery.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jsibbold.zoomage.ZoomageView;

/**
 * One page of the gallery: a zoomable image that is the layout's only view.
 */
public abstract class GalleryItemBinding extends ViewDataBinding {
    public final ZoomageView zoomImage;

    public GalleryItemBinding(View root, ZoomageView zoomImage) {
        super(null, root, 0);
        this.zoomImage = zoomImage;
    }
}
