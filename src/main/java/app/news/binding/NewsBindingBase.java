/*
 * Base data binding for a news detail layout, keeping final references to the root, content and
 * frame layouts, the scroll view, two image views, the title, author and time text views, and the
 * web view, plus a mutable newsItem. Its constructor only stores the views it is given; a subclass
 * locates them, fills the text views from newsItem and schedules rebinds.
 */
package app.news.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.news.ui.model.NewsUI;

public abstract class NewsBindingBase extends ViewDataBinding {
    public final FrameLayout frameLayout;
    public final ConstraintLayout rootLayout;
    /**
     * Not final: NewsDetailBinding replaces it in setVariable and then requests a rebind.
     */
    public NewsUI newsItem;
    public final ImageView shareView;
    public final ScrollView scrollView;
    public final ImageView thumbnailView;
    public final ConstraintLayout contentLayout;
    public final TextView titleView;
    public final TextView authorView;
    public final TextView timeView;
    public final WebView webView;

    /** The web view's frame, as the news show listener names it. */
    public FrameLayout getFlWebviewNews() {
        return frameLayout;
    }

    public NewsBindingBase(View view, ConstraintLayout constraintLayout, FrameLayout frameLayout, ImageView imageView, ImageView imageView2, ConstraintLayout constraintLayout2, ScrollView scrollView2, TextView textView, TextView textView2, TextView textView3, WebView webView2) {
        // Zero local field slots, so this binding registers no observable fields or LiveData.
        super(null, view, 0);
        this.rootLayout = constraintLayout;
        this.frameLayout = frameLayout;
        this.thumbnailView = imageView;
        this.shareView = imageView2;
        this.contentLayout = constraintLayout2;
        this.scrollView = scrollView2;
        this.titleView = textView;
        this.authorView = textView2;
        this.timeView = textView3;
        this.webView = webView2;
    }
}
