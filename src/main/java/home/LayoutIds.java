package home;

import java.util.HashMap;

import format.StringFormatter;

public abstract class LayoutIds {
    /**
     * Maps each generated layout tag to its resource id; the capacity of 5 matches the five
     * entries added.
     */
    public static final HashMap idsByLayout = new HashMap<>(5);

    static {
        // Each call stores two tag-to-id pairs, so three statements give five entries.
        StringFormatter.putLayoutIds(2131558495, idsByLayout, "layout/events_home_feed_list_item_0", 2131558496, "layout/events_home_feed_see_all_item_0");
        StringFormatter.putLayoutIds(2131558539, idsByLayout, "layout/home_feed_list_live_feed_item_0", 2131558540, "layout/home_feed_list_news_item_0");
        idsByLayout.put("layout/home_fragment_0", Integer.valueOf(2131558541));
    }
}
