/*
 * Static lookup from layout name keys to integer ids, filled once when the class loads. get
 * returns a boxed Integer, or null for a name not listed.
 */
package home;

import java.util.HashMap;

public abstract class LayoutIds {
    public static final HashMap idsByLayout = new HashMap<>(5);

    static {
        idsByLayout.put("layout/events_home_feed_list_item_0", 2131558495);
        idsByLayout.put("layout/events_home_feed_see_all_item_0", 2131558496);
        idsByLayout.put("layout/home_feed_list_live_feed_item_0", 2131558539);
        idsByLayout.put("layout/home_feed_list_news_item_0", 2131558540);
        idsByLayout.put("layout/home_fragment_0", Integer.valueOf(2131558541));
    }
}
