/*
 * Lets the data binding runtime turn the roots of the check box, checked and text rows, the footer
 * and the bottom sheet into binding classes. It also maps tags and binding variable ids back to
 * names. A layout id becomes a local number from 1 to 5 through INTERNAL_LAYOUT_ID_LOOKUP, and the
 * root's tag must then equal that layout's single expected tag. getLayoutId is the inverse, from
 * tag to resource id, through InnerLayoutIdLookup. Unknown layouts yield null or 0, and the
 * mappers from collectDependencies cover them.
 */
package com.branelor.selectionbottomdialog;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.branelor.app.BR;

import staff.directory.binding.CheckBoxItemBindingImpl;
import staff.directory.binding.CheckedItemBindingImpl;
import staff.directory.binding.DirectorySearchBindingImpl;
import staff.directory.binding.FooterActionBindingImpl;
import staff.directory.binding.TextItemBindingImpl;

/**
 * Maps the selection dialog's five layouts to their bindings by checking root view tags.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Values start at 1 because SparseIntArray.get gives 0 for absent keys, and getDataBinder
     * treats 0 as a layout from another module.
     */
    private static final int LAYOUT_CHECKBOXITEM = 1;
    private static final int LAYOUT_CHECKEDITEM = 2;
    private static final int LAYOUT_SELECTIONBOTTOMSHEETDIALOG = 3;
    private static final int LAYOUT_SELECTIONFOOTERITEM = 4;
    private static final int LAYOUT_TEXTITEM = 5;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.check_box_item, LAYOUT_CHECKBOXITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checked_item, LAYOUT_CHECKEDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_bottom_sheet_dialog, LAYOUT_SELECTIONBOTTOMSHEETDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_footer_item, LAYOUT_SELECTIONFOOTERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_item, LAYOUT_TEXTITEM);
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View view, final int layoutId) {
        final int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Early return for other modules' layouts. For example, a layout id never put in the
        // lookup reads as 0 and gives null.
        if (localizedLayoutId <= 0) {
            return null;
        }
        final Object tag = view.getTag();
        // A tagless root of a known layout is an error, not a miss, so no other mapper gets the
        // chance to bind it.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            case LAYOUT_CHECKBOXITEM:
                if ("layout/check_box_item_0".equals(tag)) {
                    return new CheckBoxItemBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for check_box_item is invalid. Received: " + tag);
            case LAYOUT_CHECKEDITEM:
                if ("layout/checked_item_0".equals(tag)) {
                    return new CheckedItemBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for checked_item is invalid. Received: " + tag);
            // The bottom sheet layout binds to DirectorySearchBindingImpl. Each tag string appears
            // both in this switch and in InnerLayoutIdLookup, so changing a layout's tag means
            // editing both places.
            case LAYOUT_SELECTIONBOTTOMSHEETDIALOG:
                if ("layout/selection_bottom_sheet_dialog_0".equals(tag)) {
                    return new DirectorySearchBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for selection_bottom_sheet_dialog is invalid. Received: " + tag);
            case LAYOUT_SELECTIONFOOTERITEM:
                if ("layout/selection_footer_item_0".equals(tag)) {
                    return new FooterActionBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for selection_footer_item is invalid. Received: " + tag);
            case LAYOUT_TEXTITEM:
                if ("layout/text_item_0".equals(tag)) {
                    return new TextItemBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for text_item is invalid. Received: " + tag);
            default:
                return null;
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] views, final int layoutId) {
        // None of these layouts has several roots.
        if (views == null || views.length == 0) {
            return null;
        }
        // This overload never builds a binding, but for a known layout it still rejects an
        // untagged first root. For example, two views for R.layout.text_item throw a
        // RuntimeException when views[0] has no tag, and return null when it has one.
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(final String tag) {
        if (tag == null) {
            return 0;
        }
        // "layout/text_item_0" gives R.layout.text_item, and a null or unlisted tag gives 0.
        final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(final int localId) {
        // null for any id not in InnerBrLookup.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Two fallbacks, the base adapters library and the core UI module, for layouts outside
        // this mapper's five.
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        /**
         * Names for the binding variables of the dialog layouts, plus "_all" registered under key
         * 0.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(5);

        static {
            sKeys.put(0, "_all");
            sKeys.put(BR.item, "item");
            sKeys.put(BR.searchQuery, "searchQuery");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

        static {
            sKeys.put("layout/check_box_item_0", R.layout.check_box_item);
            sKeys.put("layout/checked_item_0", R.layout.checked_item);
            sKeys.put("layout/selection_bottom_sheet_dialog_0", R.layout.selection_bottom_sheet_dialog);
            sKeys.put("layout/selection_footer_item_0", R.layout.selection_footer_item);
            sKeys.put("layout/text_item_0", R.layout.text_item);
        }
    }
}
