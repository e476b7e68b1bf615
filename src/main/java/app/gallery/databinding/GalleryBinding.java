package app.gallery.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Full-screen gallery: a pager of images and the button that leaves it.
 */
public abstract class GalleryBinding extends ViewDataBinding {
    public final ImageButton navigationButton;
    public final ViewPager2 pager;

    public GalleryBinding(View root, ImageButton navigationButton, ViewPager2 pager) {
        super(null, root, 0);
        this.navigationButton = navigationButton;
        this.pager = pager;
    }
}
