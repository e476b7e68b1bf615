package staff;

import java.util.HashMap;

/**
 * Tag to layout id for the staff mapper: getLayoutId reads it.
 */
public abstract class LayoutIdMapper {
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(4);

    static {
        layoutIds.put("layout/staff_detail_button_0", 2131558694);
        layoutIds.put("layout/staff_detail_element_0", 2131558695);
        layoutIds.put("layout/staff_fragment_0", 2131558696);
        layoutIds.put("layout/staff_list_item_0", 2131558697);
    }
}
