/*
 * Resolves filter_chip and filters_bottom_sheet: getDataBinder turns the layout id into local
 * constant 1 or 2, requires the root's tag to match that layout exactly, and builds
 * FilterChipBindingImpl or FiltersBottomSheetBindingImpl. getLayoutId reverses a tag to its layout
 * id, and convertBrIdToString names variables 0, text and viewModel. collectDependencies adds only
 * the base-adapters mapper.
 */
package com.branelor.app.filters;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.app.BR;
import com.branelor.app.R;

import dialogbinding.FilterChipBindingImpl;
import dialogbinding.FiltersBottomSheetBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the filters sheet and its chip to their bindings; unknown layout ids yield null so the
 * dependency mappers can be tried.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_FILTERCHIP = 1;
    private static final int LAYOUT_FILTERSBOTTOMSHEET = 2;

    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_chip, LAYOUT_FILTERCHIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filters_bottom_sheet, LAYOUT_FILTERSBOTTOMSHEET);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Ids never put give 0 from SparseIntArray.get, so R.layout.activity_main, for one,
        // returns null here.
        if (localizedLayoutId <= 0) {
            return null;
        }
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The case is chosen by layout id, not by tag: a filter_chip id on a root tagged
        // "layout/filters_bottom_sheet_0" throws in the first case.
        switch (localizedLayoutId) {
            case LAYOUT_FILTERCHIP:
                if ("layout/filter_chip_0".equals(tag)) {
                    return new FilterChipBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for filter_chip is invalid. Received: " + tag);
            case LAYOUT_FILTERSBOTTOMSHEET:
                if ("layout/filters_bottom_sheet_0".equals(tag)) {
                    return new FiltersBottomSheetBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for filters_bottom_sheet is invalid. Received: " + tag);
            // Covers any local value besides 1 and 2, which are all the static block puts.
            default:
                return null;
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Never returns a binding. It gives null for no views, an unknown layout or a tagged first
        // view, and throws when a known layout's first view has no tag.
        if (views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Keys are the tags the switch compares, so "layout/filter_chip_0" gives
        // R.layout.filter_chip and anything else gives 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(3);

        static {
            // Literal 0 is BR._all's value; BR.text is 25 and BR.viewModel is 28, and other ids
            // give null.
            sKeys.put(0, "_all");
            sKeys.put(BR.text, "text");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(2);

        static {
            sKeys.put("layout/filter_chip_0", R.layout.filter_chip);
            sKeys.put("layout/filters_bottom_sheet_0", R.layout.filters_bottom_sheet);
        }
    }
}
