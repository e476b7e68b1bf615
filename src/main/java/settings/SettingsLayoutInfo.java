/*
 * Builds a static map from layout tag to layout resource id once, in a static initializer, when
 * the class loads.
 */
package settings;

import com.branelor.media.settings.ui.R;
import java.util.HashMap;

/**
 * Tag to layout id for the com.branelor.media.settings.ui mapper: getLayoutId reads it.
 */
public abstract class SettingsLayoutInfo {
    /**
     * The initial capacity of 7 matches the seven tags put below; a tag missing from the map gives
     * null from get.
     */
    public static final HashMap<String, Integer> indexByName = new HashMap<>(7);

    static {
        // Each key is the layout's file name with a layout/ prefix and a _0 suffix.
        indexByName.put("layout/announcements_notifications_fragment_0", R.layout.announcements_notifications_fragment);
        indexByName.put("layout/consult_terms_of_use_fragment_0", R.layout.consult_terms_of_use_fragment);
        indexByName.put("layout/messages_notifications_fragment_0", R.layout.messages_notifications_fragment);
        indexByName.put("layout/notifications_settings_fragment_0", R.layout.notifications_settings_fragment);
        indexByName.put("layout/settings_fragment_0", R.layout.settings_fragment);
        indexByName.put("layout/timezone_list_fragment_0", R.layout.timezone_list_fragment);
        indexByName.put("layout/timezone_list_item_0", R.layout.timezone_list_item);
    }
}
