package news;

import com.branelor.media.news.ui.R;
import java.util.HashMap;

/**
 * Tag to layout id for the com.branelor.media.news.ui mapper: getLayoutId reads it.
 */
public abstract class LayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<>(3);

    static {
        sKeys.put("layout/news_detail_dialog_fragment_0", R.layout.news_detail_dialog_fragment);
        sKeys.put("layout/news_fragment_0", R.layout.news_fragment);
        sKeys.put("layout/news_list_item_0", R.layout.news_list_item);
    }
}
