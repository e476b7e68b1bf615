/*
 * Static lookup from three calendar layout tag names to integer layout ids, filled once when the
 * class loads.
 */
package app.models.profile;

import java.util.HashMap;

public abstract class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(3);

    static {
        layoutIds.put("layout/calendar_day_item_0", 2131558447);
        layoutIds.put("layout/calendar_month_item_0", 2131558448);
        layoutIds.put("layout/calendar_view_0", 2131558449);
    }
}
