/*
 * Static map from data-binding layout tag strings to layout resource ids, filled with four entries
 * once, when the class loads; the class has no instance members.
 */
package app.imageedit;

import java.util.HashMap;

public abstract class ImageEditorLayouts {
    // Layout tags mapped to their layout resource ids.
    public static final HashMap<String, Integer> layoutKeys = new HashMap<>(4);

    static {
        layoutKeys.put("layout/activity_image_editor_0", 2131558428);
        layoutKeys.put("layout/empty_position_item_0", 2131558491);
        layoutKeys.put("layout/fragment_choose_input_photo_0", 2131558527);
        layoutKeys.put("layout/image_item_0", 2131558543);
    }
}
