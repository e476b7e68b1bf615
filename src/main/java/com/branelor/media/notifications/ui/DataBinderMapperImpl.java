/*
 * Resolves the notifications module's two inflated layouts, the fragment screen and the list item,
 * to their binding classes for the data-binding runtime. A layout id is translated to a local
 * constant through INTERNAL_LAYOUT_ID_LOOKUP, and the root view's tag must then match
 * "layout/<name>_0" before a binding is built. getLayoutId maps tags back to ids,
 * collectDependencies adds three other modules' mappers, and convertBrIdToString names the
 * notification and viewModel variables.
 */
package com.branelor.media.notifications.ui;

import notifications.LayoutIdLookup;

import notificationsbinding.NotificationItemBinding2;
import notificationsbinding.NotificationsFragmentBinding;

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
   * Numbering starts at 1 so the lookup's 0 default can signal an unknown layout.
   */
  private static final int LAYOUT_NOTIFICATIONSFRAGMENT = 1;

  private static final int LAYOUT_NOTIFICATIONSLISTITEM = 2;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notifications_fragment, LAYOUT_NOTIFICATIONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notifications_list_item, LAYOUT_NOTIFICATIONSLISTITEM);
  }

  @Override
  public final ViewDataBinding getDataBinder(final DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.notifications_list_item maps to 2; with the tag
    // "layout/notifications_list_item_0" the method returns a NotificationItemBinding2. A
    // mismatched tag throws IllegalArgumentException, and an unknown layout returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_NOTIFICATIONSFRAGMENT: {
          if ("layout/notifications_fragment_0".equals(tag)) {
            return new NotificationsFragmentBinding(view);
          }
          throw new IllegalArgumentException("The tag for notifications_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONSLISTITEM: {
          if ("layout/notifications_list_item_0".equals(tag)) {
            return new NotificationItemBinding2(view);
          }
          throw new IllegalArgumentException("The tag for notifications_list_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(final DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null. For a non-empty array the method still returns null, throwing
    // only when a known layout's first view has no tag.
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
    // The result is 0 when the tag is not a key in LayoutIdLookup.sKeys.
    Integer tmpVal = (Integer) LayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The list holds three mappers, each newly created on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.app.filters.DataBinderMapperImpl());
    result.add(new com.branelor.core.ui.DataBinderMapperImpl());
    return result;
  }

    @Override
    public final String convertBrIdToString(final int localId) {
        // An unregistered id returns null, and id 0 is the "_all" name.
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            sKeys.put(0, "_all");
            sKeys.put(com.branelor.media.BR.notification, "notification");
            sKeys.put(com.branelor.media.BR.viewModel, "viewModel");
        }
    }
}
