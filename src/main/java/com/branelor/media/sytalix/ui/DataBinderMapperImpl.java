/*
 * Resolves the two layouts of this module to their binding classes and names the dependency
 * mappers searched alongside it. A layout id is turned into an index through layoutIds, the root
 * view's tag is checked against the expected layout tag, and the matching binding is constructed.
 * Tag strings map back to ids through a shared map, and BR ids map to variable names.
 */
package com.branelor.media.sytalix.ui;

import com.branelor.app.BR;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.sytalix.list.FormsV2LayoutIdMap;

import java.util.ArrayList;
import java.util.List;

import formsbinding.FormV2ItemBindingImpl;
import formsbinding.FormsV2ListFragmentBinding2;

public class DataBinderMapperImpl extends DataBinderMapper {
    // layout resource id -> binder index used in getDataBinder()
    public static final SparseIntArray layoutIds;

    static {
        (layoutIds = new SparseIntArray(2)).put(2131558524, 1);
        // Any id other than the two put here reads back as 0, which getDataBinder treats as
        // unknown.
        DataBinderMapperImpl.layoutIds.put(2131558525, 2);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity for three dependency mappers; order is the order they are
        // returned in. The Forms V2 details mapper joins when its bindings build.
        final ArrayList<DataBinderMapper> list = new ArrayList<DataBinderMapper>(3);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return list;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int n) {
        // Example: an id stored with 1 needs the list fragment tag and builds
        // FormsV2ListFragmentBinding2; an unregistered id gives 0 and returns null without reading
        // the tag.
        final int value = DataBinderMapperImpl.layoutIds.get(n);
        if (value > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (value != 1) {
                if (value != 2) {
                    return null;
                }
                // The tag must match exactly; any other tag throws IllegalArgumentException rather
                // than building a binding for the wrong layout.
                if ("layout/forms_v2_list_item_0".equals(tag)) {
                    return new FormV2ItemBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for forms_v2_list_item is invalid. Received: " + tag);
            } else {
                if ("layout/forms_v2_list_fragment_0".equals(tag)) {
                    return new FormsV2ListFragmentBinding2(view);
                }
                throw new IllegalArgumentException("The tag for forms_v2_list_fragment is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] array, int n) {
        if (array.length == 0) {
            return null;
        }
        // A view array never yields a binding here; for a known id the first view must still carry
        // a tag, after which null is returned.
        if (DataBinderMapperImpl.layoutIds.get(n) > 0 && array[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(final String anObject) {
        if (anObject == null) {
            return 0;
        }
        // Both a null tag and a tag absent from the shared map give 0.
        final Integer n = (Integer) FormsV2LayoutIdMap.idsByLayout.get(anObject);
        if (n != null) {
            return n;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only _all and viewModel are registered, so any other id gives null from SparseArray.get.
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }
}
