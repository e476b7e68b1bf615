/*
 * Resolves data-binding classes for this module's seven layouts and hands off everything else.
 * getDataBinder() turns a framework layout id into a local index through layoutIds, checks the
 * root view's tag against the one expected string for that layout, and builds the matching
 * binding. It returns null for layouts it does not own, so the mappers from collectDependencies()
 * can try them. getLayoutId() and convertBrIdToString() answer the reverse lookups through the
 * shared LayoutIdLookup table and the nested InnerBrLookup table.
 */
package com.branelor.materials.documents.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.documents.coroutines.LayoutIdLookup;

import app.documents.databinding.DocumentDetailBinding;
import app.documents.databinding.DocumentItemBinding;
import app.documents.databinding.DocumentPreviewBinding;
import app.documents.databinding.DocumentsDownloadDialogFragmentBinding;
import app.documents.databinding.DocumentsFolderItemBinding;
import app.documents.databinding.DocumentsFragmentBinding2;
import app.documents.databinding.DocumentsInteractionDialogBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps each layout resource of this module to a local index from 1 to 7; getDataBinder() switches on that
 * index to pick the binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by R.layout id. A layout missing here reads back as 0 because SparseIntArray.get
     * returns 0 for an absent key, and getDataBinder relies on that. Any new layout needs an entry
     * here, a new index and a matching switch case.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(7);

    static {
        layoutIds.put(R.layout.document_details_fragment, 1);
        layoutIds.put(R.layout.document_preview_fragment, 2);
        layoutIds.put(R.layout.documents_download_dialog_fragment, 3);
        layoutIds.put(R.layout.documents_file_item, 4);
        layoutIds.put(R.layout.documents_folder_item, 5);
        layoutIds.put(R.layout.documents_fragment, 6);
        layoutIds.put(R.layout.documents_interaction_dialog, 7);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Lists the library's base-adapter mapper and the core UI module's mapper, so bindings and
        // BR ids from those modules can be resolved alongside this one.
        ArrayList<DataBinderMapper> mappers = new ArrayList<>(2);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return mappers;
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, View v, int layoutId) {
        // For example, R.layout.documents_file_item gives 4. A layout from another module gives 0
        // and skips straight to the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The binding needs the tag string on the inflated root, so an untagged view of a
            // known layout throws rather than returning null.
            Object tag = v.getTag();
            if (tag != null) {
                // Each case accepts only the "_0" tag of its own layout. For index 4, the tag
                // "layout/documents_file_item_0" yields DocumentItemBinding. Any other tag, such
                // as one from a different layout, throws IllegalArgumentException with the
                // received tag. No default case is needed because layoutIds only stores 1 to 7.
                switch (localizedLayoutId) {
                    case 1:
                        if ("layout/document_details_fragment_0".equals(tag)) {
                            return new DocumentDetailBinding(v);
                        }
                        throw new IllegalArgumentException("The tag for document_details_fragment is invalid. Received: " + tag);
                    case 2:
                        if ("layout/document_preview_fragment_0".equals(tag)) {
                            return new DocumentPreviewBinding(v);
                        }
                        throw new IllegalArgumentException("The tag for document_preview_fragment is invalid. Received: " + tag);
                    case 3:
                        if ("layout/documents_download_dialog_fragment_0".equals(tag)) {
                            return new DocumentsDownloadDialogFragmentBinding(v);
                        }
                        throw new IllegalArgumentException("The tag for documents_download_dialog_fragment is invalid. Received: " + tag);
                    case 4:
                        if ("layout/documents_file_item_0".equals(tag)) {
                            return new DocumentItemBinding(v);
                        }
                        throw new IllegalArgumentException("The tag for documents_file_item is invalid. Received: " + tag);
                    case 5:
                        if ("layout/documents_folder_item_0".equals(tag)) {
                            return new DocumentsFolderItemBinding(v);
                        }
                        throw new IllegalArgumentException("The tag for documents_folder_item is invalid. Received: " + tag);
                    case 6:
                        if ("layout/documents_fragment_0".equals(tag)) {
                            return new DocumentsFragmentBinding2(v);
                        }
                        throw new IllegalArgumentException("The tag for documents_fragment is invalid. Received: " + tag);
                    case 7:
                        if ("layout/documents_interaction_dialog_0".equals(tag)) {
                            return new DocumentsInteractionDialogBinding(v);
                        }
                        throw new IllegalArgumentException("The tag for documents_interaction_dialog is invalid. Received: " + tag);
                }
            } else {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Null here means this mapper does not handle the layout.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before any lookup, so views[0] below is always in range.
        if (views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only the first view's tag is checked. No case builds a multi-root binding, so every path
        // that does not throw returns null.
        if (localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        Integer tmpVal;
        // The lookup uses the tag string and returns 0 for a null tag or a tag absent from
        // LayoutIdLookup.nameToId. The cast assumes that map stores Integer values.
        if (tag == null || (tmpVal = (Integer) LayoutIdLookup.nameToId.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public final String convertBrIdToString(final int localId) {
        // Returns null for an id with no entry, because SparseArray.get does so for a missing key.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * The table sits in a nested class, so it is only filled when convertBrIdToString first reads
     * sKeys.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(6);

        static {
            // Key 0 is reserved for "_all". The other keys come from the app module's BR
            // constants, so this table follows their values.
            sKeys.put(0, "_all");
            sKeys.put(com.branelor.app.BR.file, "file");
            sKeys.put(com.branelor.app.BR.folder, "folder");
            sKeys.put(com.branelor.app.BR.options, "options");
            sKeys.put(com.branelor.app.BR.viewModel, "viewModel");
            sKeys.put(com.branelor.app.BR.webClient, "webClient");
        }
    }
}
