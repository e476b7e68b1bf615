/*
 * Resolves the data binding for the forms screen's single layout. getDataBinder maps the resource
 * id to local id 1 and checks the root tag. It then builds FormsFragmentBindingImpl directly: it
 * collects the layout's views into an array, passes the typed views to the constructor, clears
 * their plain tags, stores the binding on the root and requests a full rebind. Unknown ids return
 * null so the dependency mappers can be tried. getLayoutId and convertBrIdToString serve the
 * reverse lookups.
 */
package com.branelor.media.forms.ui;

import app.forms2.FormLayouts;

import formsbinding.FormsFragmentBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * A missing key reads as 0, so the one registered layout uses local id 1.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Three mappers; this list has no attachments mapper, unlike the events module.
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.branelor.app.filters.DataBinderMapperImpl());
        arrayList.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return arrayList;
    }

    public DataBinderMapperImpl() {
    }

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558523, 1);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Returning null here, before the view is read, lets the caller move on to the other
        // mappers.
        if (localId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Only local id 1 is registered, so this is a guard for any other positive value.
        if (localId != 1) {
            return null;
        }
        if ("layout/forms_fragment_0".equals(tag)) {
            Object viewsWithIds = FormsFragmentBindingImpl.viewsWithIds;
            // The index-to-type pairs below must match the order in which mapViews fills the
            // array. If they don't, these casts fail with ClassCastException.
            Object[] bindings = FormsFragmentBindingImpl.mapViews(view);
            AppBarLayout appBarLayout = (AppBarLayout) bindings[6];
            MaterialButton actionButton = (MaterialButton) bindings[9];
            ConstraintLayout contentLayout = (ConstraintLayout) bindings[5];
            FrameLayout formContainer = (FrameLayout) bindings[8];
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
            ConstraintLayout footerLayout = (ConstraintLayout) bindings[7];
            NestedScrollView scrollView = (NestedScrollView) bindings[4];
            TextView subtitleText = (TextView) bindings[2];
            TextView titleText = (TextView) bindings[1];
            TextView descriptionText = (TextView) bindings[3];
            // Only some of the mapped views go to the constructor, and the constructor's order
            // differs from the array's index order.
            FormsFragmentBindingImpl binding = new FormsFragmentBindingImpl(view, appBarLayout, actionButton,
                    contentLayout, formContainer, coordinatorLayout, subtitleText, titleText, descriptionText);
            // All dirty bits are set while construction finishes; the value is narrowed to 4L
            // further down.
            binding.dirtyFlags = -1L;
            // These views' plain tags, which getDataBinder matched on, are cleared. The binding is
            // then stored under a keyed tag, which is separate from the plain tag.
            binding.coordinatorLayout.setTag(null);
            binding.subtitleText.setTag(null);
            binding.titleText.setTag(null);
            binding.descriptionText.setTag(null);
            // attach the binding to its root view
            view.setTag(2131362247, binding);
            // The flag is written while holding the binding's monitor. invalidateAll then marks
            // every expression dirty and asks for the first rebind.
            synchronized (binding) {
                binding.dirtyFlags = 4L;
            }
            binding.invalidateAll();
            return binding;
        }
        // Any other tag on this layout throws, and the message names the tag it received.
        throw new IllegalArgumentException("The tag for forms_fragment is invalid. Received: " + tag);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No multi-root binding exists here. It returns null for an empty array, an unknown id or
        // a tagged first view, and throws only when the known layout's first view has no tag.
        if (views.length == 0) {
            return null;
        }
        int localId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localId <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String str) {
        Integer num;
        // A null name and a name not in FormLayouts.LAYOUT_IDS both give 0, the not-found value.
        if (str == null || (num = (Integer) FormLayouts.LAYOUT_IDS.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is registered, so any other id returns null.
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            sKeys.put(0, "_all");
        }
    }
}
