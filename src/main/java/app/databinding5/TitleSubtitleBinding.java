package app.databinding5;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding holding the container and its title and subtitle text views; it has no bindable
 * variables.
 */
public abstract class TitleSubtitleBinding extends ViewDataBinding {
    public static final int UNSET;
    public final View container;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;

    static {
        UNSET = 0;
    }

    /**
     * The subtitle is passed before the container, so the argument order differs from the field
     * order.
     */
    public TitleSubtitleBinding(View root, AppCompatTextView titleView, AppCompatTextView subtitleView, View container) {
        super(null, root, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.container = container;
    }
}
