package streams;

import java.util.HashMap;

import format.StringFormatter;

public abstract class StreamLayoutIds {
    /**
     * The capacity of 4 matches the four layout tags added below.
     */
    public static final HashMap idsByLayout = new HashMap<>(4);

    static {
        // Each call records two tag-to-id pairs.
        StringFormatter.putLayoutIds(2131558431, idsByLayout, "layout/announcement_detail_fragment_0", 2131558432, "layout/announcement_stream_list_item_0");
        StringFormatter.putLayoutIds(2131558437, idsByLayout, "layout/assignment_stream_list_item_0", 2131558699, "layout/streams_fragment_0");
    }
}
