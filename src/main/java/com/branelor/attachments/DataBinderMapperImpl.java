/*
 * Maps Android layout resource ids to data-binding classes for this module's six layouts. A layout
 * id is first translated through layoutIds to a small local constant. The inflated root view's tag
 * string is then checked against the expected layout tag before the matching binding is
 * constructed. collectDependencies lists three other mappers the data-binding framework can also
 * consult, getLayoutId resolves tag keys through LayoutIdMap, and convertBrIdToString names
 * binding variable ids.
 */
package com.branelor.attachments;

import app.attachments.LayoutIdMap;

import attachments.ui.AttachmentsDialogBindingImpl;
import attachments.ui.AttachmentViewBinding;
import attachments.ui.EmptyStateBindingImpl;
import attachments.ui.AttachmentIconBindingImpl;
import attachments.ui.RequiredFieldBindingImpl;
import attachments.ui.RequiredFieldSecondaryBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ATTACHMENTDIALOGFRAGMENT = 1;
    private static final int LAYOUT_ATTACHMENTVIEWERFRAGMENT = 2;
    private static final int LAYOUT_EXPANDABLEATTACHMENTLIST = 3;
    private static final int LAYOUT_EXPANDABLEATTACHMENTLISTITEM = 4;
    private static final int LAYOUT_GOOGLEDRIVELINKDIALOGFRAGMENT = 5;
    private static final int LAYOUT_INSERTLINKDIALOGFRAGMENT = 6;
    /**
     * Keyed by R.layout id with values 1 to 6; SparseIntArray.get returns 0 for any id not put
     * here, which both getDataBinder overloads treat as a layout this mapper does not handle.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(6);

    static {
        layoutIds.put(R.layout.attachment_dialog_fragment, LAYOUT_ATTACHMENTDIALOGFRAGMENT);
        layoutIds.put(R.layout.attachment_viewer_fragment, LAYOUT_ATTACHMENTVIEWERFRAGMENT);
        layoutIds.put(R.layout.expandable_attachment_list, LAYOUT_EXPANDABLEATTACHMENTLIST);
        layoutIds.put(R.layout.expandable_attachment_list_item, LAYOUT_EXPANDABLEATTACHMENTLISTITEM);
        layoutIds.put(R.layout.google_drive_link_dialog_fragment, LAYOUT_GOOGLEDRIVELINKDIALOGFRAGMENT);
        layoutIds.put(R.layout.insert_link_dialog_fragment, LAYOUT_INSERTLINKDIALOGFRAGMENT);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core.ui.DataBinderMapperImpl());
        result.add(new com.branelor.imageeditor.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View view, final int layoutId) {
        final int tag = DataBinderMapperImpl.layoutIds.get(layoutId);
        // A result of 0 means the layout is not registered here, so null is returned instead of
        // throwing, leaving the layout to another mapper.
        if (tag <= 0) {
            return null;
        }
        final Object tag2 = view.getTag();
        // Without a tag the view cannot be matched to a layout variant, so this is treated as an
        // error rather than a null result.
        if (tag2 == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (tag) {
            case DataBinderMapperImpl.LAYOUT_ATTACHMENTDIALOGFRAGMENT: {
                // Tags follow the pattern layout/<name>_0; for example a view from
                // attachment_dialog_fragment must carry layout/attachment_dialog_fragment_0, and
                // any other tag throws IllegalArgumentException naming the received tag.
                if ("layout/attachment_dialog_fragment_0".equals(tag2)) {
                    return new AttachmentsDialogBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for attachment_dialog_fragment is invalid. Received: " + tag2);
            }
            case DataBinderMapperImpl.LAYOUT_ATTACHMENTVIEWERFRAGMENT: {
                if ("layout/attachment_viewer_fragment_0".equals(tag2)) {
                    return new AttachmentViewBinding(view);
                }
                throw new IllegalArgumentException("The tag for attachment_viewer_fragment is invalid. Received: " + tag2);
            }
            case DataBinderMapperImpl.LAYOUT_EXPANDABLEATTACHMENTLIST: {
                if ("layout/expandable_attachment_list_0".equals(tag2)) {
                    // This binding is constructed from an array of root views, so the single view
                    // is wrapped in a one-element array; the array overload below covers the
                    // multi-root case.
                    return new EmptyStateBindingImpl(new View[] { view });
                }
                throw new IllegalArgumentException("The tag for expandable_attachment_list is invalid. Received: " + tag2);
            }
            case DataBinderMapperImpl.LAYOUT_EXPANDABLEATTACHMENTLISTITEM: {
                if ("layout/expandable_attachment_list_item_0".equals(tag2)) {
                    return new AttachmentIconBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for expandable_attachment_list_item is invalid. Received: " + tag2);
            }
            case DataBinderMapperImpl.LAYOUT_GOOGLEDRIVELINKDIALOGFRAGMENT: {
                if ("layout/google_drive_link_dialog_fragment_0".equals(tag2)) {
                    return new RequiredFieldBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for google_drive_link_dialog_fragment is invalid. Received: " + tag2);
            }
            case DataBinderMapperImpl.LAYOUT_INSERTLINKDIALOGFRAGMENT: {
                if ("layout/insert_link_dialog_fragment_0".equals(tag2)) {
                    return new RequiredFieldSecondaryBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for insert_link_dialog_fragment is invalid. Received: " + tag2);
            }
            // Every value stored in layoutIds has its own case above, so this branch only returns
            // null for a value outside 1 to 6.
            default: {
                return null;
            }
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] array, final int n) {
        // An empty array has no root whose tag could be checked, so null is returned before
        // array[0] is read.
        if (array.length == 0) {
            return null;
        }
        final int tag = DataBinderMapperImpl.layoutIds.get(n);
        if (tag > 0) {
            // Only the first root view's tag is checked; any other views in the array are passed
            // to the binding unchecked.
            final Object tag2 = array[0].getTag();
            if (tag2 == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Only expandable_attachment_list is bound from several root views; every other
            // registered layout falls through to null here.
            if (tag == DataBinderMapperImpl.LAYOUT_EXPANDABLEATTACHMENTLIST) {
                if ("layout/expandable_attachment_list_0".equals(tag2)) {
                    return new EmptyStateBindingImpl(array);
                }
                throw new IllegalArgumentException("The tag for expandable_attachment_list is invalid. Received: " + tag2);
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(final String key) {
        // A null key returns 0, the same result as a key absent from LayoutIdMap.
        if (key == null) {
            return 0;
        }
        final Integer n = (Integer) LayoutIdMap.layoutIds.get(key);
        return (n != null) ? n : 0;
    }

    @Override
    public final String convertBrIdToString(final int localId) {
        // SparseArray.get returns null for any id not registered in InnerBrLookup.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Holds the names of the binding variables keyed by BR id, with id 0 named _all; as a nested
     * class its table is built on first use by convertBrIdToString.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(4);

        static {
            sKeys.put(0, "_all");
            sKeys.put(com.branelor.attachments.BR.iconModel, "iconModel");
            sKeys.put(com.branelor.attachments.BR.viewModel, "viewModel");
            sKeys.put(com.branelor.attachments.BR.webViewClient, "webViewClient");
        }
    }
}
