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
 * Maps the selection dialog's layouts (search sheet, footer and list rows) to their bindings by
 * checking root view tags.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_CHECKBOXITEM = 1;
    private static final int LAYOUT_CHECKEDITEM = 2;
    private static final int LAYOUT_DIRECTORYSEARCHDIALOG = 3;
    private static final int LAYOUT_FOOTERACTION = 4;
    private static final int LAYOUT_TEXTITEM = 5;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkbox_item, LAYOUT_CHECKBOXITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checked_item, LAYOUT_CHECKEDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.directory_search_dialog, LAYOUT_DIRECTORYSEARCHDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_action, LAYOUT_FOOTERACTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_item, LAYOUT_TEXTITEM);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // 0 means the layout is not this module's; other mappers are asked for it.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_CHECKBOXITEM: {
                    if ("layout/checkbox_item_0".equals(tag)) {
                        return new CheckBoxItemBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for checkbox_item is invalid. Received: " + tag);
                }
                case LAYOUT_CHECKEDITEM: {
                    if ("layout/checked_item_0".equals(tag)) {
                        return new CheckedItemBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for checked_item is invalid. Received: " + tag);
                }
                case LAYOUT_DIRECTORYSEARCHDIALOG: {
                    if ("layout/directory_search_dialog_0".equals(tag)) {
                        return new DirectorySearchBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for directory_search_dialog is invalid. Received: " + tag);
                }
                case LAYOUT_FOOTERACTION: {
                    if ("layout/footer_action_0".equals(tag)) {
                        return new FooterActionBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for footer_action is invalid. Received: " + tag);
                }
                case LAYOUT_TEXTITEM: {
                    if ("layout/text_item_0".equals(tag)) {
                        return new TextItemBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for text_item is invalid. Received: " + tag);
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
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(4);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.item, "item");
            sKeys.put(BR.searchQuery, "searchQuery");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

        static {
            sKeys.put("layout/checkbox_item_0", R.layout.checkbox_item);
            sKeys.put("layout/checked_item_0", R.layout.checked_item);
            sKeys.put("layout/directory_search_dialog_0", R.layout.directory_search_dialog);
            sKeys.put("layout/footer_action_0", R.layout.footer_action);
            sKeys.put("layout/text_item_0", R.layout.text_item);
        }
    }
}
