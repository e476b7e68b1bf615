/*
 * Lets the data-binding runtime turn the news module's inflated layouts into their binding
 * objects. A layout resource id is narrowed to a local constant through INTERNAL_LAYOUT_ID_LOOKUP.
 * The root view's tag must then equal "layout/<name>_0" before the matching binding class is
 * constructed. getLayoutId reverses the tag-to-id mapping, collectDependencies supplies the
 * mappers of the modules this one depends on, and convertBrIdToString names the bindable variables
 * newsItem and viewModel.
 */
package com.branelor.media.news.ui;

import news.LayoutIdLookup;

import app.news.binding.NewsDetailBinding;
import app.news.binding.NewsItemBinding;
import app.news.binding.NewsListBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Values begin at 1; a lookup miss returns 0, which the binder methods treat as a layout this
   * mapper does not handle.
   */
  private static final int LAYOUT_NEWSDETAILDIALOGFRAGMENT = 1;

  private static final int LAYOUT_NEWSFRAGMENT = 2;

  private static final int LAYOUT_NEWSLISTITEM = 3;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_detail_dialog_fragment, LAYOUT_NEWSDETAILDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_fragment, LAYOUT_NEWSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_list_item, LAYOUT_NEWSLISTITEM);
  }

  @Override
  public final ViewDataBinding getDataBinder(final DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.news_list_item gives 3, and the tag "layout/news_list_item_0" produces a
    // NewsItemBinding. Any other tag on that view, such as "layout/news_list_item_1", throws
    // IllegalArgumentException instead.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is confirmed as one of the three listed, so views
      // from other modules never hit the missing-tag error.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_NEWSDETAILDIALOGFRAGMENT: {
          if ("layout/news_detail_dialog_fragment_0".equals(tag)) {
            return new NewsDetailBinding(view);
          }
          throw new IllegalArgumentException("The tag for news_detail_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSFRAGMENT: {
          if ("layout/news_fragment_0".equals(tag)) {
            return new NewsListBinding(view);
          }
          throw new IllegalArgumentException("The tag for news_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSLISTITEM: {
          if ("layout/news_list_item_0".equals(tag)) {
            return new NewsItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for news_list_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(final DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before any lookup. Otherwise the method returns null whatever
    // the layout is, after the first view's tag has been checked for a known layout.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null tag and an unknown tag both yield 0.
    Integer tmpVal = (Integer) LayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Four mappers are returned, newly created on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.app.filters.DataBinderMapperImpl());
    result.add(new com.branelor.core.ui.DataBinderMapperImpl());
    result.add(new com.branelor.gallery.DataBinderMapperImpl());
    return result;
  }

    @Override
    public final String convertBrIdToString(final int localId) {
        // Ids not put below give null, and 0 is the "_all" entry.
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            sKeys.put(0, "_all");
            sKeys.put(com.branelor.media.BR.newsItem, "newsItem");
            sKeys.put(com.branelor.media.BR.viewModel, "viewModel");
        }
    }
}
