/*
 * Maps data-binding layout ids to the binding classes of this module and lists the mappers of the
 * modules it depends on. getDataBinder turns a layout id into an index through layoutIds, checks
 * the root view's tag against the expected layout tag and builds the matching binding. getLayoutId
 * goes the other way, from a tag string to an id, through a shared map. convertBrIdToString names
 * binding variable ids.
 */
package com.branelor.media.livefeed.ui;

import livefeed.LiveFeedLayoutIdMap;

import app.profile.binding.LiveFeedFragmentBinding;
import app.profile.binding.ProfileDetailBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    // layout resource id -> binder index used in getDataBinder()
    public static final SparseIntArray layoutIds;

    static {
        (layoutIds = new SparseIntArray(2)).put(2131558555, 1);
        // Only two ids are registered, so any other id reads back as the SparseIntArray default of
        // 0.
        DataBinderMapperImpl.layoutIds.put(2131558556, 2);
    }

    @Override
    public final List collectDependencies() {
        // Five mappers are added, so bindings declared in those modules can be resolved alongside
        // this one.
        final ArrayList<DataBinderMapper> list = new ArrayList<DataBinderMapper>(5);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.branelor.app.filters.DataBinderMapperImpl());
        list.add(new com.branelor.attachments.DataBinderMapperImpl());
        list.add(new com.branelor.core.ui.DataBinderMapperImpl());
        list.add(new com.branelor.gallery.DataBinderMapperImpl());
        return list;
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View view, final int n) {
        // Example: an id never put in layoutIds gives 0, skips the tag checks and returns null; an
        // id stored with 2 reaches the list item branch and needs the list item tag.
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
                // The tag must match exactly, so a root view tagged for another layout or variant
                // throws IllegalArgumentException instead of getting the wrong binding.
                if ("layout/live_feed_list_item_0".equals(tag)) {
                    return new ProfileDetailBinding(view);
                }
                throw new IllegalArgumentException("The tag for live_feed_list_item is invalid. Received: " + tag);
            } else {
                if ("layout/live_feed_fragment_0".equals(tag)) {
                    return new LiveFeedFragmentBinding(view);
                }
                throw new IllegalArgumentException("The tag for live_feed_fragment is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] array, final int n) {
        if (array.length == 0) {
            return null;
        }
        // No binding is built from a view array; a known id still requires the first view to carry
        // a tag, and then null is returned.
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
        // A null tag and a tag missing from the shared map both give 0.
        final Integer n = (Integer) LiveFeedLayoutIdMap.idsByLayout.get(anObject);
        if (n != null) {
            return n;
        }
        return 0;
    }

    @Override
    public final String convertBrIdToString(final int localId) {
        // SparseArray.get gives null for a BR id not registered below.
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(4);

        static {
            // Id 0 is named _all; the other three names come from this module's BR constants.
            sKeys.put(0, "_all");
            sKeys.put(com.branelor.media.BR.clickFunction, "clickFunction");
            sKeys.put(com.branelor.media.BR.item, "item");
            sKeys.put(com.branelor.media.BR.viewModel, "viewModel");
        }
    }
}
