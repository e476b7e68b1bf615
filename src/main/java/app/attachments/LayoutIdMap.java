package app.attachments;

import java.util.HashMap;

import mapping.StringFormatter;

public abstract class LayoutIdMap {
    /**
     * Capacity 6 fits the six layout entries added below.
     */
    public static final HashMap layoutIds = new HashMap(6);

    static {
        // Each call adds two id-to-name pairs; the ids must match the generated layout resource
        // ids.
        StringFormatter.addEntries(2131558440, layoutIds, "layout/attachment_dialog_fragment_0", 2131558442, "layout/attachment_viewer_fragment_0");
        StringFormatter.addEntries(2131558498, layoutIds, "layout/expandable_attachment_list_0", 2131558499, "layout/expandable_attachment_list_item_0");
        StringFormatter.addEntries(2131558537, layoutIds, "layout/google_drive_link_dialog_fragment_0", 2131558547, "layout/insert_link_dialog_fragment_0");
    }
}
