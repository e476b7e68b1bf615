package notifications;

import com.branelor.media.notifications.ui.R;
import java.util.HashMap;

/**
 * Tag to layout id for the com.branelor.media.notifications.ui mapper: getLayoutId reads it.
 */
public abstract class LayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<>(2);

    static {
        sKeys.put("layout/notifications_fragment_0", R.layout.notifications_fragment);
        sKeys.put("layout/notifications_list_item_0", R.layout.notifications_list_item);
    }
}
