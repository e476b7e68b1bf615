package adapters;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The app's own binding adapters, called from the generated bindings' executeBindings().
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /**
     * Shows the view when {@code visible} is true; otherwise (false or null) removes it from the
     * layout.
     */
    public static void setVisible(final View view, final Boolean visible) {
        view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads the image at {@code url} into the view; a null url clears it.
     */
    public static void loadImage(final ImageView view, final String url) {
        Glide.with(view).load(url).into(view);
    }
}
