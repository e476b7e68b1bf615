/*
 * Concrete binding for the news detail layout: it finds the views through mapBindings, copies the
 * title, author and time-ago text from newsItem into the three text views, and tracks pending work
 * in dirtyFlags. setVariable and invalidateAll set the flag and request a rebind; executeBindings
 * later reads and clears it under the object's lock.
 */
package app.news.binding;


import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.media.BR;
import com.branelor.media.news.ui.model.NewsUI;

public final class NewsDetailBinding extends NewsBindingBase {
    /**
     * Maps view ids to slots in the array mapBindings returns; slots 0 to 3 hold the tagged scroll
     * view and text views, whose tags the constructor clears.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Value 2 means everything must be rebound; executeBindings acts when either low bit (mask 3)
     * is set, and hasPendingBindings reports any nonzero value.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();

        viewIdMap = sparseIntArray;
        sparseIntArray.put(2131362520, 4);
        sparseIntArray.put(2131362484, 5);
        sparseIntArray.put(2131362125, 6);
        sparseIntArray.put(2131362483, 7);
        sparseIntArray.put(2131362367, 8);
        sparseIntArray.put(2131363413, 9);
    }

    public NewsDetailBinding(View view) {
        this(view, mapBindings(null, view, 10, null, viewIdMap));
    }

    @Override
    protected final void executeBindings() {
        long j;
        // Take and clear the flags under the lock, so a setVariable racing with this pass raises
        // new flags for another pass instead of having them wiped.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NewsUI news = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        NewsUI newsUI = this.newsItem;
        // With a null newsItem the three strings stay null, so the text views are cleared rather
        // than left with old text.
        if ((j & 3) != 0 && newsUI != null) {
            news = newsUI;
            String title = news.getTitle();
            String author = news.getAuthor();
            str3 = news.getTimeAgo();
            str2 = title;
            str = author;
        }
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleView, str2);
            TextViewBindingAdapter.setText(this.authorView, str);
            TextViewBindingAdapter.setText(this.timeView, str3);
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

    private NewsDetailBinding(View view, Object[] objArr) {
        // The casts rely on slot positions: an index that disagrees with viewIdMap or the layout
        // fails the cast here.
        super(view, (ConstraintLayout) objArr[6], (FrameLayout) objArr[8], (ImageView) objArr[7], (ImageView) objArr[5], (ConstraintLayout) objArr[4], (ScrollView) objArr[0], (TextView) objArr[1], (TextView) objArr[2], (TextView) objArr[3], (WebView) objArr[9]);
        // Starts fully dirty, then is narrowed to the rebind-all value 2 before the first rebind
        // is requested.
        this.dirtyFlags = -1;
        ((NewsBindingBase) this).scrollView.setTag(null);
        this.titleView.setTag(null);
        this.authorView.setTag(null);
        this.timeView.setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Only newsItem is accepted; any other id returns false, and a value that is not a NewsUI
        // fails the cast.
        if (BR.newsItem == variableId) {
            this.newsItem = (NewsUI) variable;
            invalidateAll();
            return true;
        }
        return false;
    }
}
