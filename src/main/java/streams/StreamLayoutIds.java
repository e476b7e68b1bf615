/*
 * Typed lookup from streams layout names to integer ids, built once at class load; get returns
 * null for a name not listed.
 */
package streams;

import java.util.HashMap;

public abstract class StreamLayoutIds {
    public static final HashMap<String, Integer> idsByLayout = new HashMap<>(4);

    static {
        idsByLayout.put("layout/announcement_detail_fragment_0", 2131558431);
        idsByLayout.put("layout/announcement_stream_list_item_0", 2131558432);
        idsByLayout.put("layout/assignment_stream_list_item_0", 2131558437);
        idsByLayout.put("layout/streams_fragment_0", 2131558699);
    }
}
