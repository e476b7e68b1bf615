/*
 * Resolves binding classes for the seven settings layouts. A layout resource id is translated to a
 * local index through layoutIdToIndex, and the root view's tag then picks the binding to build.
 * Ids outside the table return null, so the data binding library can try the three mappers from
 * collectDependencies. getLayoutId maps a tag back to a layout id via SettingsLayoutInfo, and
 * convertBrIdToString names the binding variables this module uses.
 */
package com.branelor.media.settings.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import settings.SettingsLayoutInfo;

import app.settings.binding.AnnouncementsSettingsBindingImpl;
import app.settings.binding.WebViewBindingImpl;
import app.settings.binding.MessagesSettingsBindingImpl;
import app.settings.binding.SettingsBindingImpl;
import app.settings.binding.NotificationsBindingImpl;
import app.settings.binding.TimezoneListFragmentBinding;
import app.settings.binding.TimezoneItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices start at 1: SparseIntArray.get yields 0 for an absent key, and getDataBinder reads 0
   * as not one of these layouts.
   */
  private static final int LAYOUT_ANNOUNCEMENTSNOTIFICATIONSFRAGMENT = 1;

  private static final int LAYOUT_CONSULTTERMSOFUSEFRAGMENT = 2;

  private static final int LAYOUT_MESSAGESNOTIFICATIONSFRAGMENT = 3;

  private static final int LAYOUT_NOTIFICATIONSSETTINGSFRAGMENT = 4;

  private static final int LAYOUT_SETTINGSFRAGMENT = 5;

  private static final int LAYOUT_TIMEZONELISTFRAGMENT = 6;

  private static final int LAYOUT_TIMEZONELISTITEM = 7;

  /**
   * Capacity 7 matches the seven put calls below; adding a layout takes a new constant, a put here
   * and a case in getDataBinder.
   */
  public static final SparseIntArray layoutIdToIndex = new SparseIntArray(7);

  static {
    layoutIdToIndex.put(R.layout.announcements_notifications_fragment, LAYOUT_ANNOUNCEMENTSNOTIFICATIONSFRAGMENT);
    layoutIdToIndex.put(R.layout.consult_terms_of_use_fragment, LAYOUT_CONSULTTERMSOFUSEFRAGMENT);
    layoutIdToIndex.put(R.layout.messages_notifications_fragment, LAYOUT_MESSAGESNOTIFICATIONSFRAGMENT);
    layoutIdToIndex.put(R.layout.notifications_settings_fragment, LAYOUT_NOTIFICATIONSSETTINGSFRAGMENT);
    layoutIdToIndex.put(R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
    layoutIdToIndex.put(R.layout.timezone_list_fragment, LAYOUT_TIMEZONELISTFRAGMENT);
    layoutIdToIndex.put(R.layout.timezone_list_item, LAYOUT_TIMEZONELISTITEM);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Three dependency mappers: base adapters, the core UI module and the selection bottom dialog
    // module; the capacity matches that count.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.core.ui.DataBinderMapperImpl());
    result.add(new com.branelor.selectionbottomdialog.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(final DataBindingComponent component, View view, int layoutId) {
    // Example: an id not put in the static block gives 0, skips the tag check entirely and returns
    // null.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout's root must carry the tag data binding writes into the layout, so a
        // missing tag throws here instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ANNOUNCEMENTSNOTIFICATIONSFRAGMENT: {
          // The tag must match exactly, including the _0 suffix; any other tag for a known layout
          // throws IllegalArgumentException.
          if ("layout/announcements_notifications_fragment_0".equals(tag)) {
            return new AnnouncementsSettingsBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for announcements_notifications_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CONSULTTERMSOFUSEFRAGMENT: {
          if ("layout/consult_terms_of_use_fragment_0".equals(tag)) {
            return new WebViewBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for consult_terms_of_use_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGESNOTIFICATIONSFRAGMENT: {
          if ("layout/messages_notifications_fragment_0".equals(tag)) {
            return new MessagesSettingsBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for messages_notifications_fragment is invalid. Received: " + tag);
        }
        // Cases are matched by value, so listing settings before notifications, unlike the
        // constant order, has no effect.
        case  LAYOUT_SETTINGSFRAGMENT: {
          if ("layout/settings_fragment_0".equals(tag)) {
            return new SettingsBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONSSETTINGSFRAGMENT: {
          if ("layout/notifications_settings_fragment_0".equals(tag)) {
            return new NotificationsBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for notifications_settings_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMEZONELISTFRAGMENT: {
          if ("layout/timezone_list_fragment_0".equals(tag)) {
            return new TimezoneListFragmentBinding(view);
          }
          throw new IllegalArgumentException("The tag for timezone_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMEZONELISTITEM: {
          if ("layout/timezone_list_item_0".equals(tag)) {
            return new TimezoneItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for timezone_list_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(final DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before views[0] is read.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    // None of these layouts is built from several roots, so a known id only has its tag checked
    // and still yields null.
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
    Integer tmpVal = (Integer) SettingsLayoutInfo.indexByName.get(tag);
    // Unknown tags and a null tag both give 0.
    return tmpVal == null ? 0 : tmpVal;
  }

    @Override
    public final String convertBrIdToString(final int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        /**
         * Capacity 4 covers "_all" at id 0 plus the three named variables; any other id returns
         * null from convertBrIdToString.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(4);

        static {
            sKeys.put(0, "_all");
            sKeys.put(com.branelor.media.BR.displayName, "displayName");
            sKeys.put(com.branelor.media.BR.presenter, "presenter");
            sKeys.put(com.branelor.media.BR.viewModel, "viewModel");
        }
    }
}
