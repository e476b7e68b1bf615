package com.branelor.gallery;

import app.gallery.GalleryLayouts;

import gallerybindings.GalleryActivityBinding;
import gallerybindings.GalleryItemBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.O_2;

import com.jsibbold.zoomage.ZoomageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the gallery module's layout ids to their generated bindings and delegates other layouts to
 * the listed mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds;

    static {
        // Values start at 1 because SparseIntArray.get returns 0 for unknown keys, and 0 means
        // "not this module".
        SparseIntArray lookup = new SparseIntArray(2);
        layoutIds = lookup;
        lookup.put(2131558535, 1);
        DataBinderMapperImpl.layoutIds.put(2131558536, 2);
    }

    @Override  // androidx.databinding.DataBinderMapper
    public final List a() {
        ArrayList mappers = new ArrayList(2);
        // Layouts this module does not know are looked up in these mappers.
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return mappers;
    }

    @Override  // androidx.databinding.DataBinderMapper
    public final ViewDataBinding b(View view, int layoutId) {
        int localId = DataBinderMapperImpl.layoutIds.get(layoutId);
        // A zero result means the layout is not registered here, so null is returned for another
        // mapper to handle.
        if(localId > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localId) {
                case 1: {
                    // The tag must match the exact layout name, otherwise the view came from a
                    // different layout.
                    if(!"layout/gallery_activity_0".equals(tag)) {
                        throw new IllegalArgumentException(O_2.m("The tag for gallery_activity is invalid. Received: ", tag));
                    }
                    return new GalleryActivityBinding(view);
                }
                case 2: {
                    if(!"layout/gallery_item_0".equals(tag)) {
                        throw new IllegalArgumentException(O_2.m("The tag for gallery_item is invalid. Received: ", tag));
                    }
                    // One view is bound; index 0 is the zoomable image.
                    Object[] boundViews = ViewDataBinding.k(view, 1, null);
                    GalleryItemBinding binding = new GalleryItemBinding(view, ((ZoomageView)boundViews[0]));
                    // Set to all bits while wiring views so no partial state is rebound early.
                    binding.dirtyFlags = -1L;
                    binding.imageView.setTag(null);
                    // Stores the binding on the root view so later lookups return this same
                    // instance.
                    view.setTag(0x7F0A01C7, binding);
                    synchronized(binding) {
                        // Leaves one dirty bit so the next execution binds every variable once.
                        binding.dirtyFlags = 1L;
                    }
                    binding.o();
                    return binding;
                }
            }
        }
        return null;
    }

    @Override  // androidx.databinding.DataBinderMapper
    public final ViewDataBinding c(View[] views, int layoutId) {
        // Multi-root layouts have no bindings here; an empty array returns null right away.
        if(views.length == 0) {
            return null;
        }
        // A registered layout still needs a tag on its first root; otherwise it fails the same way
        // as the single-view path.
        if(DataBinderMapperImpl.layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override  // androidx.databinding.DataBinderMapper
    public final int d(String s) {
        Integer value;
        // Null or unknown names map to 0, the "not found" id.
        if(s == null) {
            return 0;
        }
        value = (Integer)GalleryLayouts.layoutIds.get(s);
        return value == null ? 0 : ((int)value);
    }
}
