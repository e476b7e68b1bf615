package app.imageedit;

import java.util.HashMap;

import util.StringFormatter;

/**
 * Registers four layout tags with their resource ids; the map is created with capacity 4 to match.
 */
public abstract class ImageEditorLayouts {
    // Layout tags mapped to their layout resource ids.
    public static final HashMap<String, Integer> layoutKeys = new HashMap<>(4);

    static {
        // Each call adds two id and tag pairs, following the argument order putEntries expects.
        StringFormatter.putEntries(2131558428, layoutKeys, "layout/activity_image_editor_0", 2131558491, "layout/empty_position_item_0");
        StringFormatter.putEntries(2131558527, layoutKeys, "layout/fragment_choose_input_photo_0", 2131558543, "layout/image_item_0");
    }
}
