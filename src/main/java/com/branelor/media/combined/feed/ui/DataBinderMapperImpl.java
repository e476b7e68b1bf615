/*
 * Resolves the combined feed's two data-bound layouts, the news row and the screen, to their
 * bindings. Each root view's tag must match the layout's expected tag or the call throws. The
 * screen layout's id comes from the app module's R, while the row's comes from this module's R.
 * Tags convert back to layout ids through one static table, and the single variable name,
 * newsItem, converts through another. Layouts outside this module return null, and
 * collectDependencies names the mappers for the base adapters, core UI and the news module.
 */
package com.branelor.media.combined.feed.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.BR;
import com.branelor.media.combined.feed.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.news.binding.NewsItemBinding;
import com.branelor.media.combined.feed.databinding.CombinedFeedFragmentBinding;

/**
 * Maps the combined feed's news row layout to its binding; the other feed rows are inflated
 * without data binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Codes start at 1 since the lookup returns 0 for a layout it does not hold.
     */
    private static final int LAYOUT_LAYOUTNEWSFEEDCOMBINEDFEED = 1;
    private static final int LAYOUT_COMBINEDFEEDFRAGMENT = 2;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_news_feed_combined_feed, LAYOUT_LAYOUTNEWSFEEDCOMBINEDFEED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.app.R.layout.combined_feed_fragment, LAYOUT_COMBINEDFEEDFRAGMENT);
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View view, final int layoutId) {
        final int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // This also covers unknown layouts, which SparseIntArray reports as 0; another mapper may
        // own them.
        if (localizedLayoutId <= 0) {
            return null;
        }
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (localizedLayoutId == LAYOUT_LAYOUTNEWSFEEDCOMBINEDFEED) {
            if ("layout/layout_news_feed_combined_feed_0".equals(tag)) {
                // The row layout is bound by the news module's NewsItemBinding, which takes only
                // the view; the screen binding below likewise gets no component.
                return new NewsItemBinding(view);
            }
            throw new IllegalArgumentException("The tag for layout_news_feed_combined_feed is invalid. Received: " + tag);
        }
        if (localizedLayoutId == LAYOUT_COMBINEDFEEDFRAGMENT) {
            if ("layout/combined_feed_fragment_0".equals(tag)) {
                return new CombinedFeedFragmentBinding(view);
            }
            throw new IllegalArgumentException("The tag for combined_feed_fragment is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] views, final int layoutId) {
        // The layout has a single root.
        if (views == null || views.length == 0) {
            return null;
        }
        // Only the first root's tag is checked, and only for a layout this module knows; even then
        // no binding is returned.
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(final String tag) {
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(final int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core.ui.DataBinderMapperImpl());
        // The row binding class comes from the news module, and that module's mapper is listed
        // here as well.
        result.add(new com.branelor.media.news.ui.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            // 0 is the _all id, written here as a literal rather than through BR.
            sKeys.put(0, "_all");
            sKeys.put(BR.newsItem, "newsItem");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/layout_news_feed_combined_feed_0", R.layout.layout_news_feed_combined_feed);
            sKeys.put("layout/combined_feed_fragment_0", com.branelor.app.R.layout.combined_feed_fragment);
        }
    }
}
