/*
 * Maps seven layouts of the documents module to their resource ids. A static block fills the map
 * the first time the class is loaded.
 */
package app.documents.coroutines;

import com.branelor.materials.documents.ui.R;
import java.util.HashMap;

/**
 * Tag to layout id for the com.branelor.materials.documents.ui mapper: getLayoutId reads it.
 */
public abstract class LayoutIdLookup {
    /**
     * The initial capacity of 7 matches the seven entries put below.
     */
    public static final HashMap<String, Integer> nameToId = new HashMap<>(7);

    static {
        // Each key is the layout's name with a "layout/" prefix and a "_0" suffix. A lookup with
        // any other tag gets null from the map.
        nameToId.put("layout/document_details_fragment_0", R.layout.document_details_fragment);
        nameToId.put("layout/document_preview_fragment_0", R.layout.document_preview_fragment);
        nameToId.put("layout/documents_download_dialog_fragment_0", R.layout.documents_download_dialog_fragment);
        nameToId.put("layout/documents_file_item_0", R.layout.documents_file_item);
        nameToId.put("layout/documents_folder_item_0", R.layout.documents_folder_item);
        nameToId.put("layout/documents_fragment_0", R.layout.documents_fragment);
        nameToId.put("layout/documents_interaction_dialog_0", R.layout.documents_interaction_dialog);
    }
}
