/*
 * Maps the menu module's layout resource ids and root-view tags to their binding classes, so the
 * data-binding runtime can build a binding from an inflated view. A layout id is first translated
 * through INTERNAL_LAYOUT_ID_LOOKUP into a local constant. The root view's tag is then compared
 * with the expected "layout/<name>_0" string, and the binding is constructed only on a match.
 * getLayoutId maps a tag back to a layout id, collectDependencies lists the other modules'
 * mappers, and convertBrIdToString turns binding-variable ids into names.
 */
package com.branelor.media.menu.ui;

import menu.LayoutIdLookup;

import menubinding.ItemSectionsMenuBinding;
import menubinding.MyOrganizationsMenuItemBinding;
import menubinding.SectionsMenuFragmentBinding;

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
   * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
   * mean a layout that is not in this table.
   */
  private static final int LAYOUT_ITEMSECTIONSMENU = 1;

  private static final int LAYOUT_MYORGANIZATIONSMENUITEM = 2;

  private static final int LAYOUT_SECTIONSMENUFRAGMENT = 3;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sections_menu, LAYOUT_ITEMSECTIONSMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_organizations_menu_item, LAYOUT_MYORGANIZATIONSMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sections_menu_fragment, LAYOUT_SECTIONSMENUFRAGMENT);
  }

  @Override
  public final ViewDataBinding getDataBinder(final DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.sections_menu_fragment gives 3, which selects the
    // SectionsMenuFragmentBinding case. A layout id from elsewhere gives 0, and the method falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root has no tag throws rather than returning null. Null comes back
      // only for layout ids missing from the lookup.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMSECTIONSMENU: {
          if ("layout/item_sections_menu_0".equals(tag)) {
            return new ItemSectionsMenuBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_sections_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_MYORGANIZATIONSMENUITEM: {
          if ("layout/my_organizations_menu_item_0".equals(tag)) {
            return new MyOrganizationsMenuItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for my_organizations_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTIONSMENUFRAGMENT: {
          if ("layout/sections_menu_fragment_0".equals(tag)) {
            return new SectionsMenuFragmentBinding(view);
          }
          throw new IllegalArgumentException("The tag for sections_menu_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(final DataBindingComponent component, View[] views, int layoutId) {
    // No binding is built here: the method returns null for an empty array or for any layout id.
    // It throws only when a known layout's first view has no tag.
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
    // A tag that is absent from LayoutIdLookup.sKeys gives 0, the same result as a null tag.
    Integer tmpVal = (Integer) LayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list holding new mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.core.ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.sytalix.details.DataBinderMapperImpl());
    result.add(new com.branelor.media.organization.ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.settings.ui.DataBinderMapperImpl());
    return result;
  }

    @Override
    public final String convertBrIdToString(final int localId) {
        // SparseArray.get returns null for an id not registered below, and id 0 maps to "_all".
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(com.branelor.media.BR.viewModel, "viewModel");
        }
    }
}
