/*
 * Maps each layout tag, the layout name with a "_0" suffix under "layout/", to its generated
 * resource id; the static block fills the table once, when the class loads.
 */
package app.layout;

import com.branelor.pbis.R;
import java.util.HashMap;

/**
 * Tag to layout id for the com.branelor.pbis mapper: getLayoutId reads it.
 */
public abstract class ActivityLayouts {
    /**
     * Keyed by tag: for example "layout/behavior_fragment_0" gives R.layout.behavior_fragment, and
     * a tag not in the table gets null from get.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(7);

    static {
        layoutIds.put("layout/activity_log_list_item_0", R.layout.activity_log_list_item);
        layoutIds.put("layout/behavior_activity_log_fragment_0", R.layout.behavior_activity_log_fragment);
        layoutIds.put("layout/behavior_fragment_0", R.layout.behavior_fragment);
        layoutIds.put("layout/redeemable_reward_list_item_0", R.layout.redeemable_reward_list_item);
        layoutIds.put("layout/student_note_list_item_0", R.layout.student_note_list_item);
        layoutIds.put("layout/student_notes_fragment_0", R.layout.student_notes_fragment);
        layoutIds.put("layout/student_overview_fragment_0", R.layout.student_overview_fragment);
    }
}
