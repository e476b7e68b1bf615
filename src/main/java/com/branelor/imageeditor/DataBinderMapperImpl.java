/*
 * Maps the image editor module's four data-binding layouts to their binding classes. The static
 * table turns each layout resource id into a local id from 1 to 4. getDataBinder uses that local
 * id to pick the expected root-view tag and the binding class to build. The View[] overload only
 * checks tags, and lookups by tag string or variable id go through the ImageEditorLayouts map and
 * the InnerBrLookup table.
 */
package com.branelor.imageeditor;

import app.imageedit.ImageEditorLayouts;

import app.imageeditor.binding.ImageEditorBindingImpl;
import app.imageeditor.binding.ImageEditorItemBindingImpl;
import app.imageeditor.binding.CardPairBindingImpl;
import app.imageeditor.binding.ImageEditorIconBindingImpl;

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
     * Four entries, each layout resource id mapped to a local id from 1 to 4; ids not stored here
     * read back as 0.
     */
    public static final SparseIntArray layoutIds;

    static {
        // The initial capacity matches the four entries added below, so the array need not grow
        // while the class loads.
        SparseIntArray lookup = new SparseIntArray(4);
        layoutIds = lookup;
        lookup.put(2131558428, 1);
        DataBinderMapperImpl.layoutIds.put(2131558491, 2);
        DataBinderMapperImpl.layoutIds.put(2131558527, 3);
        DataBinderMapperImpl.layoutIds.put(2131558543, 4);
    }

    @Override  // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Lists the base-adapter mapper and the core UI mapper, which the runtime also consults
        // for layouts and variables outside this module.
        ArrayList<DataBinderMapper> mappers = new ArrayList<>(2);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return mappers;
    }

    @Override  // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Unknown layout ids give 0, so the method falls through to return null and the runtime
        // can try the dependency mappers.
        int localId = DataBinderMapperImpl.layoutIds.get(layoutId);
        if(localId > 0) {
            Object tag = view.getTag();
            // The tag is compared against the expected layout below, so a view without one cannot
            // be checked and fails at once.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case checks the exact tag string for its layout before constructing the
            // matching binding class from the root view.
            switch(localId) {
                case 1: {
                    if(!"layout/activity_image_editor_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_image_editor is invalid. Received: " + tag);
                    }
                    return new ImageEditorBindingImpl(view);
                }
                case 2: {
                    // Local id 2 expects the empty_position_item tag and builds
                    // ImageEditorItemBindingImpl; any other tag throws IllegalArgumentException
                    // with the tag it got.
                    if(!"layout/empty_position_item_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for empty_position_item is invalid. Received: " + tag);
                    }
                    return new ImageEditorItemBindingImpl(view);
                }
                case 3: {
                    // Local id 3 expects the fragment_choose_input_photo tag and builds
                    // CardPairBindingImpl from the root view.
                    if(!"layout/fragment_choose_input_photo_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_choose_input_photo is invalid. Received: " + tag);
                    }
                    return new CardPairBindingImpl(view);
                }
                case 4: {
                    if(!"layout/image_item_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for image_item is invalid. Received: " + tag);
                    }
                    return new ImageEditorIconBindingImpl(view);
                }
            }
        }
        // Reached only for layout ids absent from layoutIds.
        return null;
    }

    @Override  // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Guards the views[0] read below.
        if(views.length == 0) {
            return null;
        }
        // Throws only for a known layout whose first root view has no tag; every other input
        // returns null.
        if(DataBinderMapperImpl.layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override  // androidx.databinding.DataBinderMapper
    public int getLayoutId(String s) {
        Integer value;
        // A null tag name returns 0 before the map lookup.
        if(s == null) {
            return 0;
        }
        value = (Integer)ImageEditorLayouts.layoutKeys.get(s);
        // Unboxes the stored id; a tag missing from the map gives 0, the value meaning no layout.
        return value == null ? 0 : ((int)value);
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns one of the four registered names, or null for any other id.
        return InnerBrLookup.sKeys.get(localId);
    }

    // Names of the variable ids that this module's layouts use.
    private static class InnerBrLookup {
        /**
         * Holds the names of the variables _all, item, position and viewModel, keyed by their BR
         * ids.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(4);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.item, "item");
            sKeys.put(BR.position, "position");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }
}
