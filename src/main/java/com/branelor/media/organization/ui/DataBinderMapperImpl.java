/*
 * Maps the schools menu layouts to their binding classes in two steps. A layout resource id is
 * first turned into a local index through layoutIdToIndex, and then the root view's tag picks
 * which binding to construct. Ids not in the table give null, and the data binding library then
 * asks the mappers listed by collectDependencies. getLayoutId runs the other way, from a tag to a
 * layout id, and convertBrIdToString turns binding variable ids into names.
 */
package com.branelor.media.organization.ui;

import app.databinding4.WardBannerBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding4.DocumentListBindingImpl;
import app.databinding4.SchoolsCheckBoxBindingImpl;
import app.databinding4.SchoolsMenuItemBindingImpl;

import schoolsmenu.SchoolsMenuLayoutInfo;


import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as not found.
   */
  private static final int LAYOUT_SCHOOLSMENUBOTTOMSHEETDIALOG = 1;

  private static final int LAYOUT_SCHOOLSMENUFRAGMENT = 2;

  private static final int LAYOUT_SCHOOLSMENUITEM = 3;

  private static final int LAYOUT_SCHOOLSMENUSUBSCRIBEITEM = 4;

  public static final SparseIntArray layoutIdToIndex = new SparseIntArray(4);

  static {
    layoutIdToIndex.put(R.layout.schools_menu_bottom_sheet_dialog, LAYOUT_SCHOOLSMENUBOTTOMSHEETDIALOG);
    layoutIdToIndex.put(R.layout.schools_menu_fragment, LAYOUT_SCHOOLSMENUFRAGMENT);
    layoutIdToIndex.put(R.layout.schools_menu_item, LAYOUT_SCHOOLSMENUITEM);
    layoutIdToIndex.put(R.layout.schools_menu_subscribe_item, LAYOUT_SCHOOLSMENUSUBSCRIBEITEM);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Sized for the two mappers added below: the base adapters mapper and the core UI module's.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.core.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(final DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Data binding writes this tag into the layout root when the layout is compiled; a view
      // inflated without it has none and cannot be matched, so this throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SCHOOLSMENUBOTTOMSHEETDIALOG: {
          // Only the exact tag with the _0 suffix is accepted; any other tag for a known layout
          // throws rather than falling through to null.
          if ("layout/schools_menu_bottom_sheet_dialog_0".equals(tag)) {
            return new DocumentListBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for schools_menu_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOOLSMENUFRAGMENT: {
          if ("layout/schools_menu_fragment_0".equals(tag)) {
            return new WardBannerBinding(view);
          }
          throw new IllegalArgumentException("The tag for schools_menu_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOOLSMENUITEM: {
          if ("layout/schools_menu_item_0".equals(tag)) {
            return new SchoolsMenuItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for schools_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOOLSMENUSUBSCRIBEITEM: {
          if ("layout/schools_menu_subscribe_item_0".equals(tag)) {
            return new SchoolsCheckBoxBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for schools_menu_subscribe_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(final DataBindingComponent component, View[] views, int layoutId) {
    // No layout of this module is handled in the multi-root form, so after the tag check this
    // always returns null; an empty array returns null before views[0] is read.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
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
    // A tag missing from SchoolsMenuLayoutInfo.indexByName gives 0, the same result as a null tag.
    Integer tmpVal = (Integer) SchoolsMenuLayoutInfo.indexByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

    @Override
    public final String convertBrIdToString(final int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        /**
         * Id 0 is always "_all"; an id missing here makes convertBrIdToString return null.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(com.branelor.media.BR.viewModel, "viewModel");
        }
    }
}
