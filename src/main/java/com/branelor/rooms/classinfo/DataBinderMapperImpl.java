/*
 * Lets the data binding runtime turn the class info fragment's inflated root view into its
 * binding, and maps layout tags and binding variable ids back to their names. A layout id is first
 * turned into a local number through INTERNAL_LAYOUT_ID_LOOKUP. Only then is the root view's tag
 * compared with the one expected tag string. Layouts this mapper does not know are left to the
 * mappers returned by collectDependencies.
 */
package com.branelor.rooms.classinfo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.branelor.app.BR;

import app.classinfo.ClassInfoBinding2;

/**
 * Maps the class info module's layout to its binding by checking the root view's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 is
     * read as a layout from another module.
     */
    private static final int LAYOUT_FRAGMENTCLASSINFO = 1;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_class_info, LAYOUT_FRAGMENTCLASSINFO);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // 0 means the layout is not this module's; other mappers are asked for it.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root has no tag is an error, not a miss, so it throws instead
            // of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_FRAGMENTCLASSINFO: {
                    // Only the exact tag is accepted. For example, a root tagged
                    // "layout/fragment_class_info_0" yields a ClassInfoBinding2 wrapping the view,
                    // and any other tag throws IllegalArgumentException.
                    if ("layout/fragment_class_info_0".equals(tag)) {
                        return new ClassInfoBinding2(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_class_info is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // None of these layouts has several root views.
        if (views == null || views.length == 0) {
            return null;
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Reverse of the lookup above: "layout/fragment_class_info_0" gives
        // R.layout.fragment_class_info, and an unknown tag gives 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id not registered in InnerBrLookup, since SparseArray.get does so
        // for a missing key.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Bindings owned by the base adapters library and the core UI module are resolved through
        // these mappers, not this one.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/fragment_class_info_0", R.layout.fragment_class_info);
        }
    }
}
