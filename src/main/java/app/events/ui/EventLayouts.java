package app.events.ui;

import java.util.HashMap;

/**
 * Tag to layout id for the app.events.ui mapper: getLayoutId reads it.
 */
public abstract class EventLayouts {
    public static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>(2);

    static {
        LAYOUT_IDS.put("layout/events_fragment_0", 2131558494);
        LAYOUT_IDS.put("layout/events_list_item_0", 2131558497);
    }
}
