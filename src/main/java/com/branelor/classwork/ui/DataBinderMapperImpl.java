/*
 * Resolves the binding object for a tagged root view of two layouts, a list item and a list
 * fragment. getDataBinder first turns the layout resource id into a small type code through
 * layoutIdToType, then checks the root's tag before building the binding. Layouts this mapper does
 * not know give null, and collectDependencies hands the data-binding runtime four further mappers
 * that can resolve them. getLayoutId and convertBrIdToString are plain lookups in
 * ViewIdLookup.idMap and in a private table of binding variable names.
 */
package com.branelor.classwork.ui;

import classworklist.ViewIdLookup;

import app.assignments.binding.AssignmentItemBinding;
import app.assignments.binding.ClassworkListBindingImpl;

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
     * Type codes start at 1 because SparseIntArray.get returns 0 for a missing key, so any layout
     * not put here reads as 0 and fails the type > 0 test.
     */
    public static final SparseIntArray layoutIdToType = new SparseIntArray(2);

    static {
        layoutIdToType.put(R.layout.assignment_list_item, 1);
        layoutIdToType.put(R.layout.classwork_list_fragment, 2);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList result = new ArrayList(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.attachments.DataBinderMapperImpl());
        result.add(new com.branelor.core.ui.DataBinderMapperImpl());
        result.add(new com.branelor.submit.assignment.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, View view, int i) {
        int type = layoutIdToType.get(i);
        // A known layout whose root has no tag throws, while an unknown layout id falls through to
        // null before the tag is ever read.
        if (type > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (type) {
                case 1:
                    // Only the tag of the layout's _0 variant is accepted; any other tag on a view
                    // of this layout throws instead of returning null.
                    if ("layout/assignment_list_item_0".equals(tag)) {
                        return new AssignmentItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for assignment_list_item is invalid. Received: " + tag);
                case 2:
                    if ("layout/classwork_list_fragment_0".equals(tag)) {
                        return new ClassworkListBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for classwork_list_fragment is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, View[] viewArr, int i) {
        // For multi-root layouts, null comes back when the array is empty, the layout is unknown,
        // or the first root is tagged; only an untagged first root of a known layout throws.
        if (viewArr.length == 0 || layoutIdToType.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String str) {
        Integer num;
        // The map is read once inside the condition; a null key and an absent entry both give 0.
        if (str == null || (num = (Integer) ViewIdLookup.idMap.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override
    public final String convertBrIdToString(final int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        /**
         * Id 0 is the _all entry, the other keys are the BR ids for listener and viewModel, and
         * get returns null for any other id.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            sKeys.put(0, "_all");
            sKeys.put(com.branelor.app.BR.listener, "listener");
            sKeys.put(com.branelor.app.BR.viewModel, "viewModel");
        }
    }
}
