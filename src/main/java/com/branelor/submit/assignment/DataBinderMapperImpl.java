/*
 * Turns an inflated root view into its binding object for six layouts, and answers the reverse
 * lookups: from a root tag to a layout id, and from a variable id to its name. getDataBinder maps
 * the layout id to a small index through layoutIds, then checks the root's tag against that layout
 * before it builds the binding. The tag strings in the switch, the index table and
 * InnerLayoutIdLookup must therefore list the same six layouts. Layouts not listed here are left
 * to the mappers from collectDependencies.
 */
package com.branelor.submit.assignment;

import app.submit.binding.AssignmentCardBindingImpl;
import app.submit.binding.AttachmentDetailBindingImpl;
import app.submit.binding.SubmissionHistoryBindingImpl;
import app.submit.binding.SubmitAssignmentBindingImpl;
import app.submit.binding.SubmitAssignmentBindingImpl2;
import app.submit.binding.SubmitAssignmentCompactBindingImpl;

import com.branelor.app.BR;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves data-binding objects for the submit-assignment module's six layouts; unknown layouts
 * fall through to the dependency mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to the binder index used when creating bindings.
    public static final SparseIntArray layoutIds;

    static {
        // Binder indexes start at 1; SparseIntArray.get returns 0 for ids that are absent.
        SparseIntArray sparseIntArray = new SparseIntArray(6);
        // The array is assigned to the field before the puts, so the later lines write through
        // layoutIds. Each layout gets a distinct index from 1 to 6, and the switch in
        // getDataBinder matches them case by case.
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.attachment_detail, 1);
        layoutIds.put(R.layout.submission_history, 2);
        layoutIds.put(R.layout.submission_history_item, 3);
        layoutIds.put(R.layout.submit_assignment_attachment_item, 4);
        layoutIds.put(R.layout.submit_assignment_compact, 5);
        layoutIds.put(R.layout.submit_assignment_fragment, 6);
    }

    /**
     * The mappers consulted for layouts outside this module.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list is built on each call, sized for its three mappers: the base adapters' mapper
        // and the mappers of the attachments and core UI modules.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.branelor.attachments.DataBinderMapperImpl());
        arrayList.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Returns null for unregistered layouts; throws for a registered layout whose root has no tag
     * or a tag naming another layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.submit_assignment_compact yields 5 and reaches the case that
        // builds SubmitAssignmentCompactBindingImpl. Any other layout id yields 0 and goes
        // straight to the null return.
        int binderIndex = layoutIds.get(layoutId);
        if(binderIndex > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                // A registered layout must arrive with a tag that names it. A root with no tag at
                // all is rejected before the index is examined.
                throw new RuntimeException("view must have a tag");
            }
            switch(binderIndex) {
                case 1: {
                    // Each case compares the tag with the layout's name plus the _0 suffix. The
                    // class built is fixed per case and does not always share the layout's name:
                    // index 3 builds AssignmentCardBindingImpl, index 4 builds
                    // SubmitAssignmentBindingImpl, and index 6 builds
                    // SubmitAssignmentBindingImpl2.
                    if(!"layout/attachment_detail_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for attachment_detail is invalid. Received: " + tag);
                    }
                    return new AttachmentDetailBindingImpl(view);
                }
                case 2: {
                    if(!"layout/submission_history_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for submission_history is invalid. Received: " + tag);
                    }
                    return new SubmissionHistoryBindingImpl(view);
                }
                case 3: {
                    if(!"layout/submission_history_item_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for submission_history_item is invalid. Received: " + tag);
                    }
                    return new AssignmentCardBindingImpl(view);
                }
                case 4: {
                    if(!"layout/submit_assignment_attachment_item_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for submit_assignment_attachment_item is invalid. Received: " + tag);
                    }
                    return new SubmitAssignmentBindingImpl(view);
                }
                case 5: {
                    if(!"layout/submit_assignment_compact_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for submit_assignment_compact is invalid. Received: " + tag);
                    }
                    return new SubmitAssignmentCompactBindingImpl(view);
                }
                case 6: {
                    if(!"layout/submit_assignment_fragment_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for submit_assignment_fragment is invalid. Received: " + tag);
                    }
                    return new SubmitAssignmentBindingImpl2(view);
                }
            }
        }
        // Reached only for index 0, since every index from 1 to 6 has a case that either returns
        // or throws.
        return null;
    }

    /**
     * No layout here has several roots, so this returns null; it still throws when a registered
     * layout's first root lacks a tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // An empty array returns here, before views[0] is read, so the read cannot go out of
        // bounds.
        if(views.length == 0) {
            return null;
        }
        int binderIndex = layoutIds.get(layoutId);
        // Only the first root is checked. For an unregistered layout nothing is checked, and null
        // comes back all the same.
        if(binderIndex > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * Tag to layout id; 0 when the tag is null or unknown.
     */
    @Override
    public int getLayoutId(String tag) {
        Integer layoutId;
        if(tag == null) {
            return 0;
        }
        layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check keeps an unknown tag from being unboxed. For example,
        // "layout/submission_history_0" gives R.layout.submission_history, and any string not in
        // the table gives 0.
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id other than the four registered in InnerBrLookup.
        return InnerBrLookup.sKeys.get(localId);
    }

    // Names of the variable ids that this module's layouts use.
    private static class InnerBrLookup {
        /**
         * The table sits in a nested class, so it is filled when it is first read rather than when
         * the mapper class loads.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(4);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.attachment, "attachment");
            sKeys.put(BR.position, "position");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }

    /**
     * The inverse of the tags checked in getDataBinder: the same six tag strings, each mapped to
     * its layout id and filled on the class's first use.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(6);

        static {
            sKeys.put("layout/attachment_detail_0", R.layout.attachment_detail);
            sKeys.put("layout/submission_history_0", R.layout.submission_history);
            sKeys.put("layout/submission_history_item_0", R.layout.submission_history_item);
            sKeys.put("layout/submit_assignment_attachment_item_0", R.layout.submit_assignment_attachment_item);
            sKeys.put("layout/submit_assignment_compact_0", R.layout.submit_assignment_compact);
            sKeys.put("layout/submit_assignment_fragment_0", R.layout.submit_assignment_fragment);
        }
    }
}
