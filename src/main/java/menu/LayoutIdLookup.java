package menu;

import com.branelor.media.menu.ui.R;
import java.util.HashMap;

/**
 * Tag to layout id for the com.branelor.media.menu.ui mapper: getLayoutId reads it.
 */
public abstract class LayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<>(3);

    static {
        sKeys.put("layout/item_sections_menu_0", R.layout.item_sections_menu);
        sKeys.put("layout/my_organizations_menu_item_0", R.layout.my_organizations_menu_item);
        sKeys.put("layout/sections_menu_fragment_0", R.layout.sections_menu_fragment);
    }
}
