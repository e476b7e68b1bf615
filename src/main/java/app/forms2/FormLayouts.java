/*
 * Static map holding one layout key and its integer id, filled at class load.
 */
package app.forms2;

import java.util.HashMap;

public abstract class FormLayouts {
    public static final HashMap LAYOUT_IDS;

    static {
        HashMap hashMap = new HashMap(1);
        LAYOUT_IDS = hashMap;
        hashMap.put("layout/forms_fragment_0", 2131558523);
    }
}
