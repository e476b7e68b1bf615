package livefeed;

import java.util.HashMap;

/**
 * Tag to layout id for the livefeed mapper: getLayoutId reads it.
 */
public abstract class LiveFeedLayoutIdMap {
    public static final HashMap<String, Integer> idsByLayout = new HashMap<>(2);

    static {
        idsByLayout.put("layout/live_feed_fragment_0", 2131558555);
        idsByLayout.put("layout/live_feed_list_item_0", 2131558556);
    }
}
