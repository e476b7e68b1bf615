/*
 * Maps each schools-menu layout tag, such as layout/schools_menu_item_0, to its layout resource
 * id; the four entries are put once when the class loads, and a tag not in the map has no entry.
 */
package schoolsmenu;

import com.branelor.media.organization.ui.R;
import java.util.HashMap;

/**
 * Tag to layout id for the com.branelor.media.organization.ui mapper: getLayoutId reads it.
 */
public abstract class SchoolsMenuLayoutInfo {
    public static final HashMap<String, Integer> indexByName = new HashMap<>(4);

    static {
        indexByName.put("layout/schools_menu_bottom_sheet_dialog_0", R.layout.schools_menu_bottom_sheet_dialog);
        indexByName.put("layout/schools_menu_fragment_0", R.layout.schools_menu_fragment);
        indexByName.put("layout/schools_menu_item_0", R.layout.schools_menu_item);
        indexByName.put("layout/schools_menu_subscribe_item_0", R.layout.schools_menu_subscribe_item);
    }
}
