package app.gallery;

import java.util.HashMap;

/**
 * Tag to layout id for the gallery module's two layouts, read by its DataBinderMapperImpl.
 */
public abstract class GalleryLayouts {
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(2);

    static {
        layoutIds.put("layout/gallery_activity_0", 2131558535);
        layoutIds.put("layout/gallery_item_0", 2131558536);
    }
}
