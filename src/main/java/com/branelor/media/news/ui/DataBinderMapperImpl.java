package com.branelor.media.news.ui;

import news.LayoutIdLookup;

import app.news.binding.NewsDetailBinding;
import app.news.binding.NewsItemBinding;
import app.news.binding.NewsListBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.O_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids 1..3 are only switch keys; they must stay positive because 0 is the "not found"
   * value of the lookup.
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
  public final ViewDataBinding b(View view, int layoutId) {
    // SparseIntArray.get yields 0 for foreign layout ids, so those skip to null and another
    // module's mapper handles them.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every root of a data-binding layout carries a "layout/<name>_0" tag; null means the view
      // was not inflated for binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_NEWSDETAILDIALOGFRAGMENT: {
          if ("layout/news_detail_dialog_fragment_0".equals(tag)) {
            return new NewsDetailBinding(view);
          }
          throw new IllegalArgumentException(O_2.m("The tag for news_detail_dialog_fragment is invalid. Received: ", tag));
        }
        case  LAYOUT_NEWSFRAGMENT: {
          if ("layout/news_fragment_0".equals(tag)) {
            // The news_fragment layout is bound by NewsListBinding; the class names do not follow
            // the layout names.
            return new NewsListBinding(view);
          }
          throw new IllegalArgumentException(O_2.m("The tag for news_fragment is invalid. Received: ", tag));
        }
        case  LAYOUT_NEWSLISTITEM: {
          if ("layout/news_list_item_0".equals(tag)) {
            // Map the item's views, clear their tags and request the first rebind.
            Object[] bindings;
            // ViewDataBinding.k collects 6 views by id; indices 0..5 must match the order in
            // NewsItemBinding.VIEWS_WITH_IDS, or the casts fail.
            NewsItemBinding binding = new NewsItemBinding(view, (ConstraintLayout) (bindings = ViewDataBinding.k(view, 6, NewsItemBinding.VIEWS_WITH_IDS))[0], (ImageView) bindings[5], (ImageView) bindings[4], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
            // Setting all bits first marks every field dirty while the views are being wired.
            binding.dirtyFlags = -1L;
            // Tags were only used to locate views; clearing them stops later lookups from
            // mistaking them for binding tags.
            binding.rootLayout.setTag(null);
            binding.firstTextView.setTag(null);
            binding.secondTextView.setTag(null);
            binding.thirdTextView.setTag(null);
            // Stores the binding on the root under a fixed key so it can be found again from the
            // view.
            view.setTag(2131362247, binding);
            // Lock on the binding because dirtyFlags is also changed under that lock; 2L leaves
            // one pending bit for the first rebind.
            synchronized (binding) {
              binding.dirtyFlags = 2L;
            }
            // Requests the first rebind so views show data before the binding is returned.
            binding.o();
            return binding;
          }
          throw new IllegalArgumentException(O_2.m("The tag for news_list_item is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding c(View[] views, int layoutId) {
    // With no views there is no root tag to check.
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
    // No merge layouts are listed, so this returns null even after the tag check.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Tags absent from the lookup give 0, the same as a null tag.
    Integer tmpVal = (Integer) LayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four dependency mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.app.filters.DataBinderMapperImpl());
    result.add(new com.branelor.core.ui.DataBinderMapperImpl());
    result.add(new com.branelor.gallery.DataBinderMapperImpl());
    return result;
  }
}
