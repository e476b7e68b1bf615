/*
 * Maps data-binding layouts and their root-view tags to binding classes for this module, and names
 * the mappers of the modules it depends on. The static layoutIds table turns a layout resource id
 * into an index from 1 to 7, and getDataBinder checks the root view's tag against that layout's
 * expected tag before building the matching binding. getLayoutId goes the other way, from a tag
 * string to a layout id through the ActivityLayouts table. convertBrIdToString resolves
 * binding-variable ids through a one-entry lookup that is only built on first use.
 */
package com.branelor.pbis;

import app.layout.ActivityLayouts;

import app.ui.binding.TimeAgoCardBindingImpl;
import app.ui.binding.WaitListBindingImpl;
import app.ui.binding.TabPagerBindingImpl;
import app.ui.binding.IconTextBindingImpl;
import app.ui.binding.FormBindingImpl;
import app.ui.binding.StudentNotesFragmentBinding;
import app.ui.binding.StudentOverviewFragmentBinding;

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
     * Layout resource id to local index; SparseIntArray.get gives 0 for an absent key, which both
     * getDataBinder overloads treat as a layout not handled here.
     */
    public static final SparseIntArray layoutIds;

    static {
        // Capacity matches the seven entries; a new layout needs both a put here and a branch in
        // getDataBinder using the same index.
        SparseIntArray sparseIntArray = new SparseIntArray(7);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.activity_log_list_item, 1);
        sparseIntArray.put(R.layout.behavior_activity_log_fragment, 2);
        sparseIntArray.put(R.layout.behavior_fragment, 3);
        sparseIntArray.put(R.layout.redeemable_reward_list_item, 4);
        sparseIntArray.put(R.layout.student_note_list_item, 5);
        sparseIntArray.put(R.layout.student_notes_fragment, 6);
        sparseIntArray.put(R.layout.student_overview_fragment, 7);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Lists the mappers for the base adapters and the chat and core UI modules, so their
        // layouts can be bound alongside this module's.
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.branelor.chat.ui.DataBinderMapperImpl());
        arrayList.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, View view, int i) {
        // Example: R.layout.behavior_fragment gives index 3, so a root tagged
        // layout/behavior_fragment_0 yields a TabPagerBindingImpl, while any other tag throws
        // IllegalArgumentException naming the tag received.
        int layoutIndex = layoutIds.get(i);
        if (layoutIndex > 0) {
            Object tag = view.getTag();
            // A known layout whose root has no tag is an error, not a null result.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (layoutIndex == 1) {
                if ("layout/activity_log_list_item_0".equals(tag)) {
                    return new TimeAgoCardBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for activity_log_list_item is invalid. Received: " + tag);
            } else if (layoutIndex == 2) {
                if ("layout/behavior_activity_log_fragment_0".equals(tag)) {
                    return new WaitListBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for behavior_activity_log_fragment is invalid. Received: " + tag);
            } else if (layoutIndex == 3) {
                if ("layout/behavior_fragment_0".equals(tag)) {
                    return new TabPagerBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for behavior_fragment is invalid. Received: " + tag);
            } else if (layoutIndex == 4) {
                if ("layout/redeemable_reward_list_item_0".equals(tag)) {
                    return new IconTextBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for redeemable_reward_list_item is invalid. Received: " + tag);
            } else if (layoutIndex == 5) {
                if ("layout/student_note_list_item_0".equals(tag)) {
                    return new FormBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for student_note_list_item is invalid. Received: " + tag);
            } else if (layoutIndex == 6) {
                if ("layout/student_notes_fragment_0".equals(tag)) {
                    return new StudentNotesFragmentBinding(view);
                }
                throw new IllegalArgumentException("The tag for student_notes_fragment is invalid. Received: " + tag);
            } else if (layoutIndex != 7) {
                return null;
            } else {
                if ("layout/student_overview_fragment_0".equals(tag)) {
                    return new StudentOverviewFragmentBinding(view);
                }
                throw new IllegalArgumentException("The tag for student_overview_fragment is invalid. Received: " + tag);
            }
        } else {
            // Layout ids missing from the table return null rather than throwing.
            return null;
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, View[] views, int i) {
        // Multi-root overload: an empty array returns null before any lookup.
        if (views.length == 0) {
            return null;
        }
        int layoutIndex = layoutIds.get(i);
        // Returns null for unknown layouts and for tagged first views; only a known layout whose
        // first view lacks a tag throws, so this overload never builds a binding.
        if (layoutIndex <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String tag) {
        Integer num;
        // A null tag, or one absent from the ActivityLayouts table, gives 0.
        if (tag == null || (num = (Integer) ActivityLayouts.layoutIds.get(tag)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override
    public final String convertBrIdToString(final int localId) {
        // Only id 0 is stored, as "_all"; SparseArray.get returns null for any other id.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Nested holder, so the table is built only when convertBrIdToString first touches it.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }
}
