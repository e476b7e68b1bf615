/*
 * Binding for one news list item: the view array from mapBindings is split into the root layout,
 * two image views and three text views, and executeBindings copies the title, author and time-ago
 * text from newsItem. Flag handling matches NewsDetailBinding: invalidateAll sets 2 and requests a
 * rebind, and executeBindings clears the flags under the lock.
 */
package app.news.binding;


import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.media.BR;
import com.branelor.media.news.ui.model.NewsUI;

public final class NewsItemBinding extends NewsItemBindingBase {
    /**
     * Slots 4 and 5 are untagged image views; slot 5 becomes the thumbnail and slot 4 the share
     * view.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();

        viewIdMap = sparseIntArray;
        sparseIntArray.put(2131362484, 4);
        sparseIntArray.put(2131362483, 5);
    }

    @Override
    protected final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NewsUI news = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        NewsUI newsUI = this.newsItem;
        // A null newsItem leaves all three strings null, which clears the text views.
        if ((j & 3) != 0 && newsUI != null) {
            news = newsUI;
            String author = news.getAuthor();
            String timeAgo = news.getTimeAgo();
            str3 = news.getTitle();
            str2 = author;
            str = timeAgo;
        }
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleView, str3);
            TextViewBindingAdapter.setText(this.authorView, str2);
            TextViewBindingAdapter.setText(this.timeView, str);
        }
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public NewsItemBinding(View view) {
        // Six slots: the root layout at 0, the text views at 1 to 3, and the image views at 4 and
        // 5.
        this(view, mapBindings(null, view, 6, null, viewIdMap));
    }

    private NewsItemBinding(View view, Object[] bindings) {
        this(view, (ConstraintLayout) bindings[0], (ImageView) bindings[5], (ImageView) bindings[4], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.authorView.setTag(null);
        this.timeView.setTag(null);
        setRootTag(view);
        // Sets flag 2 and schedules the first bind right after the views are tagged.
        invalidateAll();
    }

    /**
     * Unlike the private constructor, this one clears no tags and requests no rebind; a caller
     * must call setVariable or invalidateAll to get a first bind.
     */
    public NewsItemBinding(View view, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3) {
        super(view, constraintLayout, imageView, imageView2, textView, textView2, textView3);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (BR.newsItem == variableId) {
            this.newsItem = (NewsUI) variable;
            invalidateAll();
            return true;
        }
        return false;
    }
}
