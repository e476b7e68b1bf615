/*
 * Maps data-binding layout tag strings to integer layout ids in one static table, filled once when
 * the class initializes. A lookup returns the id, or null for a tag that is not in the table.
 */
package app.ui2;

import java.util.HashMap;

public abstract class DataBindingLayouts {
    /**
     * A capacity of 10 gives a 16-slot table with a resize threshold of 12, so the ten entries
     * below fit without rehashing.
     */
    public static final HashMap<String, Integer> layoutMap = new HashMap<>(10);

    static {
        // The key strings are lookup names, so renaming one means no layout is found for it.
        layoutMap.put("layout/branelor_switch_0", 2131558434);
        layoutMap.put("layout/download_progress_button_0", 2131558487);
        layoutMap.put("layout/fragment_add_document_dialog_0", 2131558526);
        layoutMap.put("layout/fragment_insert_link_dialog_0", 2131558528);
        layoutMap.put("layout/fragment_insert_url_dialog_0", 2131558529);
        layoutMap.put("layout/have_question_view_0", 2131558538);
        layoutMap.put("layout/instructions_dialog_0", 2131558548);
        layoutMap.put("layout/item_bread_crumb_0", 2131558549);
        layoutMap.put("layout/progress_indicator_dialog_0", 2131558649);
        layoutMap.put("layout/webview_fragment_0", 2131558716);
    }
}
