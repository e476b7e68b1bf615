/*
 * Turns this module's four staff layouts into their binding classes. A layout resource id is
 * mapped to a local index from 1 to 4. The index picks a branch that checks the root view's tag
 * against the layout's expected tag and then builds the binding. Unknown layouts give null, so the
 * data binding library can fall back to the mappers listed in collectDependencies. Tag names are
 * turned back into layout ids through LayoutIdMapper, and binding property ids are turned into
 * names through InnerBrLookup.
 */
package com.branelor.media.staff.ui;

import staff.LayoutIdMapper;

import app.databinding2.ButtonBinding;
import app.databinding2.StaffMemberItemBinding;
import app.databinding2.StaffListBindingImpl;
import app.databinding2.StaffMemberBindingImpl;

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
     * Keyed by layout resource id with values 1 to 4. SparseIntArray.get returns 0 for an absent
     * key, and getDataBinder reads 0 as not belonging to this module.
     */
    public static final SparseIntArray layoutIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(4);
        layoutIds = sparseIntArray;
        sparseIntArray.put(2131558694, 1);
        layoutIds.put(2131558695, 2);
        layoutIds.put(2131558696, 3);
        layoutIds.put(2131558697, 4);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The four other mappers are offered to the binding framework for layouts that this one
        // does not recognise.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(4);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.branelor.core.ui.DataBinderMapperImpl());
        arrayList.add(new com.branelor.gallery.DataBinderMapperImpl());
        arrayList.add(new com.branelor.selectionbottomdialog.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, View view, int layoutId) {
        // Example: 2131558696 maps to 3. If the view's tag is "layout/staff_fragment_0", a
        // StaffListBindingImpl is returned; any other non-null tag throws
        // IllegalArgumentException; an unmapped id gives 0 and returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // Each layout's root is expected to carry its tag. A missing tag is treated as an error,
        // not as an unknown layout.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        } else if (localizedLayoutId == 1) {
            if ("layout/staff_detail_button_0".equals(tag)) {
                return new ButtonBinding(view);
            }
            throw new IllegalArgumentException("The tag for staff_detail_button is invalid. Received: " + tag);
        } else if (localizedLayoutId == 2) {
            if ("layout/staff_detail_element_0".equals(tag)) {
                return new StaffMemberItemBinding(view);
            }
            throw new IllegalArgumentException("The tag for staff_detail_element is invalid. Received: " + tag);
        } else if (localizedLayoutId == 3) {
            if ("layout/staff_fragment_0".equals(tag)) {
                return new StaffListBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for staff_fragment is invalid. Received: " + tag);
        } else if (localizedLayoutId != 4) {
            return null;
        } else {
            if ("layout/staff_list_item_0".equals(tag)) {
                return new StaffMemberBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for staff_list_item is invalid. Received: " + tag);
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, View[] views, int layoutId) {
        // This mapper never builds a binding from several root views. It returns null for an empty
        // array, an unknown layout, or a tagged first view, and throws only when a known layout's
        // first root has no tag.
        if (views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String group) {
        Integer layoutId;
        // A null tag, or a tag not found in LayoutIdMapper's table, gives 0, which means no
        // layout.
        if (group == null || (layoutId = (Integer) LayoutIdMapper.layoutIds.get(group)) == null) {
            return 0;
        }
        return layoutId.intValue();
    }

    @Override
    public final String convertBrIdToString(final int localId) {
        // Ids that are not in the table give null from SparseArray.get.
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        /**
         * Id 0 is the catch-all entry "_all"; the other four keys come from the BR constants of
         * the media module.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(5);

        static {
            sKeys.put(0, "_all");
            sKeys.put(com.branelor.media.BR.member, "member");
            sKeys.put(com.branelor.media.BR.position, "position");
            sKeys.put(com.branelor.media.BR.textResId, "textResId");
            sKeys.put(com.branelor.media.BR.viewModel, "viewModel");
        }
    }
}
