/*
 * When an image is ready, posts a ScreenPostedAction built from the callback onto the view's
 * message queue, so it runs later on the UI thread. The drawable itself is not passed on.
 */
package app.ui2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import app.images.ImageCallback;
import app.images.ImageTarget;

public final class ImageViewTarget extends ImageTarget {

    public final ImageView view;

    public final ImageCallback callback;

    public ImageViewTarget(ImageView imageView, ImageCallback imageLoader) {
        this.view = imageView;
        this.callback = imageLoader;
    }

    @Override
    public final void onDrawableReady(Drawable drawable) {
        androidx.activity.ScreenPostedAction r = new androidx.activity.ScreenPostedAction(19, callback);
        view.post(r);
    }
}
