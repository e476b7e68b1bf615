package classworklist;

import com.branelor.classwork.ui.R;
import java.util.HashMap;

/**
 * Tag to layout id for the com.branelor.classwork.ui mapper: getLayoutId reads it.
 */
public abstract class ViewIdLookup {
    public static final HashMap<String, Integer> idMap = new HashMap<>(2);

    static {
        idMap.put("layout/assignment_list_item_0", R.layout.assignment_list_item);
        idMap.put("layout/classwork_list_fragment_0", R.layout.classwork_list_fragment);
    }
}
