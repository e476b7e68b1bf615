/*
 * Base binding for a news list item, storing final references to the root layout, the thumbnail
 * and share image views and the title, author and time text views, plus a mutable newsItem that
 * the subclass reads when binding.
 */
package app.news.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.news.ui.model.NewsUI;

public abstract class NewsItemBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public NewsUI newsItem;
    public final ImageView shareView;
    public final ImageView thumbnailView;
    public final TextView titleView;
    public final TextView authorView;
    public final TextView timeView;

    public NewsItemBindingBase(View view, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3) {
        // Zero local field slots, since nothing here is observed.
        super(null, view, 0);
        this.rootLayout = constraintLayout;
        this.thumbnailView = imageView;
        this.shareView = imageView2;
        this.titleView = textView;
        this.authorView = textView2;
        this.timeView = textView3;
    }
}
