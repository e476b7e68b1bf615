package app.ui2;

import app.format.StringFormatter;
import java.util.HashMap;

public abstract class DataBindingLayouts {
    /**
     * The initial capacity of 10 matches the ten layouts registered below.
     */
    public static final HashMap<String, Integer> layoutMap = new HashMap<>(10);

    static {
        // Each call registers two layout names against their resource ids. The key strings are
        // lookup names, so renaming one means no layout is found for it.
        StringFormatter.addLayouts(2131558434, layoutMap, "layout/branelor_switch_0", 2131558487,
                "layout/download_progress_button_0");
        StringFormatter.addLayouts(2131558526, layoutMap, "layout/fragment_add_document_dialog_0", 2131558528,
                "layout/fragment_insert_link_dialog_0");
        StringFormatter.addLayouts(2131558529, layoutMap, "layout/fragment_insert_url_dialog_0", 2131558538,
                "layout/have_question_view_0");
        StringFormatter.addLayouts(2131558548, layoutMap, "layout/instructions_dialog_0", 2131558549,
                "layout/item_bread_crumb_0");
        StringFormatter.addLayouts(2131558649, layoutMap, "layout/progress_indicator_dialog_0", 2131558716,
                "layout/webview_fragment_0");
    }
}
