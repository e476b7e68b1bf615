package app.sytalix.list;

import java.util.HashMap;

/**
 * Layout tag to layout id, for the forms list module's data binder mapper.
 */
public abstract class FormsV2LayoutIdMap {
    public static final HashMap idsByLayout;

    static {
        HashMap hashMap = new HashMap(2);
        idsByLayout = hashMap;
        hashMap.put("layout/forms_v2_list_fragment_0", 2131558524);
        hashMap.put("layout/forms_v2_list_item_0", 2131558525);
    }
}
