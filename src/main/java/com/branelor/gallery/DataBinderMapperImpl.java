/*
 * Maps the gallery module's data-binding layouts to their binding classes for the data-binding
 * runtime. A static table turns layout resource ids into local ids 1 and 2. getDataBinder checks
 * the root view's tag against the layout it expects before building the binding.
 * collectDependencies names the mappers of other modules for layouts this one does not handle.
 * getLayoutId and convertBrIdToString translate layout tags and variable ids through lookup
 * tables.
 */
package com.branelor.gallery;

import app.gallery.GalleryLayouts;

import gallerybindings.GalleryActivityBinding;
import gallerybindings.GalleryItemBinding;

import com.branelor.app.BR;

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
     * Keys are layout resource ids and values are local ids; a missing key reads as 0, which
     * getDataBinder treats as a layout this mapper does not handle.
     */
    public static final SparseIntArray layoutIds;

    static {
        SparseIntArray lookup = new SparseIntArray(2);
        layoutIds = lookup;
        lookup.put(2131558535, 1);
        DataBinderMapperImpl.layoutIds.put(2131558536, 2);
    }

    @Override  // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Lists the base-adapter mapper and the core UI mapper, so the runtime can also resolve
        // their layouts and variables next to this module's.
        ArrayList<DataBinderMapper> mappers = new ArrayList<>(2);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return mappers;
    }

    @Override  // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: an id not put in the static block gives 0, so the switch is skipped and the
        // method returns null.
        int localId = DataBinderMapperImpl.layoutIds.get(layoutId);
        if(localId > 0) {
            Object tag = view.getTag();
            // Bound layouts carry a tag on their root view; without it, which layout the view came
            // from cannot be checked.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localId) {
                case 1: {
                    // The tag must match exactly; a view carrying another layout's tag throws
                    // IllegalArgumentException instead of being bound with the wrong class.
                    if(!"layout/gallery_activity_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for gallery_activity is invalid. Received: " + tag);
                    }
                    return new GalleryActivityBinding(view);
                }
                case 2: {
                    if(!"layout/gallery_item_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for gallery_item is invalid. Received: " + tag);
                    }
                    return new GalleryItemBinding(view);
                }
            }
        }
        return null;
    }

    @Override  // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // An empty array returns null before views[0] is touched.
        if(views.length == 0) {
            return null;
        }
        // This overload returns null for every input unless it throws; it only enforces that a
        // known layout's first root view has a tag.
        if(DataBinderMapperImpl.layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override  // androidx.databinding.DataBinderMapper
    public int getLayoutId(String s) {
        Integer value;
        // A null tag maps to 0, the same value used for an unknown layout.
        if(s == null) {
            return 0;
        }
        value = (Integer)GalleryLayouts.layoutIds.get(s);
        // Tags missing from GalleryLayouts.layoutIds also give 0 instead of throwing.
        return value == null ? 0 : ((int)value);
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id not stored in sKeys.
        return InnerBrLookup.sKeys.get(localId);
    }

    // Names of the variable ids that this module's layouts use.
    private static class InnerBrLookup {
        /**
         * Sized for one entry, the _all id that every module registers.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            sKeys.put(BR._all, "_all");
        }
    }
}
