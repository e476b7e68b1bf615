/*
 * Lets the data binding runtime build bindings for four stream layouts and name their binding
 * variables. getDataBinder turns a layout id into a local number and checks the root view's tag
 * against that layout's one expected tag. It then returns the matching binding class. getLayoutId
 * goes the other way, from tag to layout id, through StreamLayoutIds.idsByLayout rather than a
 * table of its own. Layouts outside the table are left to the mappers from collectDependencies.
 */
package com.branelor.rooms.streams;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import com.branelor.app.BR;
import streams.StreamLayoutIds;

import app.bindings.AnnouncementDetailBindingImpl;
import app.bindings.AssignmentItemBinding;
import app.bindings.ExpandableAttachmentBindingImpl;
import app.bindings.StreamsListBinding;

/**
 * Maps the streams module's layouts (the stream list, its announcement and assignment cards and
 * the announcement details) to their bindings by checking root view tags.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers run from 1 to 4. 0 stays free because SparseIntArray.get returns 0 for a
     * layout id that was never put, and getDataBinder treats that as another module's layout.
     */
    private static final int LAYOUT_ANNOUNCEMENTDETAILFRAGMENT = 1;
    private static final int LAYOUT_ANNOUNCEMENTSTREAMLISTITEM = 2;
    private static final int LAYOUT_ASSIGNMENTSTREAMLISTITEM = 3;
    private static final int LAYOUT_STREAMSFRAGMENT = 4;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.announcement_detail_fragment, LAYOUT_ANNOUNCEMENTDETAILFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.announcement_stream_list_item, LAYOUT_ANNOUNCEMENTSTREAMLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assignment_stream_list_item, LAYOUT_ASSIGNMENTSTREAMLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streams_fragment, LAYOUT_STREAMSFRAGMENT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // 0 means the layout is not this module's; other mappers are asked for it.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A tagless root of a layout this module owns throws instead of returning null, so no
            // other mapper is tried for it.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag. For example, R.layout.assignment_stream_list_item
            // maps to 3: a root tagged "layout/assignment_stream_list_item_0" gets an
            // AssignmentItemBinding, and any other tag throws IllegalArgumentException.
            switch (localizedLayoutId) {
                case LAYOUT_ANNOUNCEMENTDETAILFRAGMENT: {
                    if ("layout/announcement_detail_fragment_0".equals(tag)) {
                        return new AnnouncementDetailBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for announcement_detail_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_ANNOUNCEMENTSTREAMLISTITEM: {
                    // The announcement card binds to ExpandableAttachmentBindingImpl, a class not
                    // named after its layout.
                    if ("layout/announcement_stream_list_item_0".equals(tag)) {
                        return new ExpandableAttachmentBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for announcement_stream_list_item is invalid. Received: " + tag);
                }
                case LAYOUT_ASSIGNMENTSTREAMLISTITEM: {
                    if ("layout/assignment_stream_list_item_0".equals(tag)) {
                        return new AssignmentItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for assignment_stream_list_item is invalid. Received: " + tag);
                }
                case LAYOUT_STREAMSFRAGMENT: {
                    if ("layout/streams_fragment_0".equals(tag)) {
                        return new StreamsListBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for streams_fragment is invalid. Received: " + tag);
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
        // The tag table lives in StreamLayoutIds and its values are cast to Integer. A tag missing
        // from it, or a null tag, gives 0.
        Integer tmpVal = (Integer) StreamLayoutIds.idsByLayout.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Unknown ids give null, as SparseArray.get does for a missing key.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Three dependencies, each consulted for layouts outside this table: the base adapters
        // library, the attachments module and the core UI module.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.attachments.DataBinderMapperImpl());
        result.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        /**
         * Names for the binding variable ids used by the stream layouts, plus BR._all, which
         * stands for all variables at once.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(6);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.item, "item");
            sKeys.put(BR.selectedItem, "selectedItem");
            sKeys.put(BR.streamItem, "streamItem");
            sKeys.put(BR.subtitle, "subtitle");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }
}
