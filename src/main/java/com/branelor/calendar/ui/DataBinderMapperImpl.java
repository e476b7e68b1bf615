/*
 * Turns a view inflated from one of three calendar layouts into its typed data-binding object. The
 * static layoutIds table maps a layout resource id to a binder index from 1 to 3. getDataBinder
 * reads that index, checks the root view's tag against the one tag string the index expects, and
 * builds the matching binding, throwing on a missing or wrong tag. getLayoutId maps a tag back to
 * a layout id, and convertBrIdToString names the binding variable ids.
 */
package com.branelor.calendar.ui;

import com.branelor.app.BR;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.calendar3.CalendarFragmentBinding;
import calendarbinding.CalendarMonthItemBinding;
import app.calendar3.DayItemBinding;
import app.models.profile.LayoutIdMap;

public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to the binder index used when creating bindings.
    public static final SparseIntArray layoutIds;

    static {
        // Filled once at class load. A layout id not put here reads back as 0 from get, and both
        // binder methods treat 0 as unknown.
        SparseIntArray sparseIntArray = new SparseIntArray(3);
        layoutIds = sparseIntArray;
        sparseIntArray.put(2131558447, 1);
        layoutIds.put(2131558448, 2);
        layoutIds.put(2131558449, 3);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list is built on each call. It holds the mappers of the modules this one depends
        // on, in a fixed order.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Unregistered layout ids give 0, so the method skips the tag check and returns null
        // instead of throwing.
        int binderIndex = layoutIds.get(layoutId);
        if(binderIndex > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                // Index 1 expects the day-item tag, 2 the month-item tag and 3 the calendar-view
                // tag. For example, a layout id registered as 2 whose view has tag
                // "layout/calendar_month_item_0" yields a CalendarMonthItemBinding; any other tag
                // throws IllegalArgumentException.
                if(binderIndex != 1) {
                    if(binderIndex != 2) {
                        if(binderIndex == 3) {
                            if(!"layout/calendar_view_0".equals(tag)) {
                                throw new IllegalArgumentException("The tag for calendar_view is invalid. Received: " + tag);
                            } else {
                                // This binding takes an array of roots, so the single view is
                                // wrapped in a one-element array.
                                return new CalendarFragmentBinding(new View[]{view});
                            }
                        }
                    } else {
                        if(!"layout/calendar_month_item_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for calendar_month_item is invalid. Received: " + tag);
                        }

                        return new CalendarMonthItemBinding(view);
                    }
                } else {
                    if(!"layout/calendar_day_item_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for calendar_day_item is invalid. Received: " + tag);
                    } else {
                        return new DayItemBinding(view);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // An empty array returns null before any lookup, so views[0] below is always present.
        if(views.length == 0) {
            return null;
        }
        int binderIndex = layoutIds.get(layoutId);
        if(binderIndex > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if(binderIndex == 3) {
                if(!"layout/calendar_view_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for calendar_view is invalid. Received: " + tag);
                }

                return new CalendarFragmentBinding(views);
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer layoutId;
        // A null tag returns 0 without a map lookup, and a tag absent from LayoutIdMap.layoutIds
        // also gives 0.
        if(tag == null) {
            return 0;
        }
        layoutId = (Integer)LayoutIdMap.layoutIds.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id that InnerBrLookup does not list.
        return InnerBrLookup.sKeys.get(localId);
    }

    // Names of the variable ids that this module's layouts use.
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(3);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.day, "day");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }
}
