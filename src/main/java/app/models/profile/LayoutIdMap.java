package app.models.profile;

import java.util.HashMap;

import p0.G;

/**
 * Maps layout resource names to their ids for data binding lookup.
 */
public abstract class LayoutIdMap {
    public static final HashMap layoutIds = new HashMap<>(3);

    static {
        // Registers the first two layout ids in one call
        G.q(2131558447, layoutIds, "layout/calendar_day_item_0", 2131558448, "layout/calendar_month_item_0");
        layoutIds.put("layout/calendar_view_0", 2131558449);
    }
}
