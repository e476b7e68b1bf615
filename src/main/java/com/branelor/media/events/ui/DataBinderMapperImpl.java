/*
 * Resolves data bindings for the two events layouts. getDataBinder turns a resource layout id into
 * a small local id through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag, and builds the
 * matching binding class. If the id is not in that table, it returns null so the mappers listed by
 * collectDependencies can be asked instead. getLayoutId and convertBrIdToString do the reverse
 * lookups, from a tag name to a layout id and from a variable id to its name.
 */
package com.branelor.media.events.ui;

import app.events.ui.EventLayouts;

import eventsbinding.EventsFragmentBindingImpl;
import eventsbinding.EventsListItemBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for a missing key, so local ids start at 1 and 0 means the
     * layout does not belong to this mapper.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    @Override
    public final List collectDependencies() {
        // Capacity 5 for the dependency mappers added below; the calendar module's mapper joins them when that module builds.
        ArrayList arrayList = new ArrayList(5);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.branelor.app.filters.DataBinderMapperImpl());
        arrayList.add(new com.branelor.attachments.DataBinderMapperImpl());
        arrayList.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return arrayList;
    }

    public DataBinderMapperImpl() {
    }

    static {
        // The local ids 1 and 2 set here are the values that pick the branches in getDataBinder.
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558494, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558497, 2);
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, View view, int layoutId) {
        // Example: an id that was never put in the table gives 0, so the method returns null
        // before it touches the view.
        int localId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localId <= 0) {
            return null;
        }
        // The tag check comes before the branch, so a known layout inflated without a tag throws
        // instead of returning null.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (localId == 1) {
            // Only the exact "_0" tag is accepted; any other tag on this layout throws, and the
            // message names the tag it received.
            if ("layout/events_fragment_0".equals(tag)) {
                return new EventsFragmentBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for events_fragment is invalid. Received: " + tag);
        }
        if (localId != 2) {
            return null;
        }
        if ("layout/events_list_item_0".equals(tag)) {
            return new EventsListItemBindingImpl(view);
        }
        throw new IllegalArgumentException("The tag for events_list_item is invalid. Received: " + tag);
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, View[] views, int layoutId) {
        // Neither layout here has a multi-root binding, so this overload never builds one. It
        // returns null for an empty array, an unknown id or a tagged first view, and throws only
        // when a known layout's first view has no tag.
        if (views.length == 0) {
            return null;
        }
        int localId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localId <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String str) {
        Integer num;
        // A null name and a name missing from the map both give 0, the same not-found value the id
        // table uses.
        if (str == null || (num = (Integer) EventLayouts.LAYOUT_IDS.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override
    public final String convertBrIdToString(final int localId) {
        // SparseArray.get returns null for any id not registered below.
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        /**
         * Key 0 maps to "_all"; the capacity of 3 matches the three entries put in the static
         * block.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            sKeys.put(0, "_all");
            sKeys.put(com.branelor.media.BR.event, "event");
            sKeys.put(com.branelor.media.BR.viewModel, "viewModel");
        }
    }
}
