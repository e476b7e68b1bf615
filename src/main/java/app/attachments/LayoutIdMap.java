/*
 * Keeps a static lookup from layout tag names to integer layout ids, filled once when the class
 * loads.
 */
package app.attachments;

import java.util.HashMap;

public abstract class LayoutIdMap {
    /**
     * Raw HashMap with String keys and autoboxed Integer values, created with an initial capacity
     * of 6.
     */
    public static final HashMap layoutIds = new HashMap(6);

    static {
        // The ids must match the generated layout resource ids.
        layoutIds.put("layout/attachment_dialog_fragment_0", 2131558440);
        layoutIds.put("layout/attachment_viewer_fragment_0", 2131558442);
        layoutIds.put("layout/expandable_attachment_list_0", 2131558498);
        layoutIds.put("layout/expandable_attachment_list_item_0", 2131558499);
        layoutIds.put("layout/google_drive_link_dialog_fragment_0", 2131558537);
        layoutIds.put("layout/insert_link_dialog_fragment_0", 2131558547);
    }
}
