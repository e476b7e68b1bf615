/*
 * Resolves binding objects for ten layouts of the shared UI module. getDataBinder turns a layout
 * resource id into a type code from 1 to 10 through layoutIdToType, checks that the root view
 * carries the tag of that layout's _0 variant, and builds the matching binding class. Only the
 * switch layout (type 1) also has a multi-root form, which the View[] overload builds. Unknown
 * layouts give null, layout names resolve through DataBindingLayouts.layoutMap, and binding
 * variable ids resolve through a private table of six names.
 */
package com.branelor.core.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import java.util.ArrayList;
import java.util.List;

import app.ui2.DataBindingLayouts;

import app.databinding5.TitleSubtitleBindingImpl;
import app.databinding5.ProgressButtonBinding;
import app.databinding5.FormBinding;
import app.databinding5.RequiredFieldFormBinding;
import app.databinding5.SmallFormBinding;
import app.databinding5.InputCardBindingImpl;
import app.databinding5.BlurButtonsBindingImpl;
import app.databinding5.TwoTextBindingImpl;
import corebindings.ProgressIndicatorDialogBinding;
import corebindings.WebviewFragmentBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Codes start at 1 because a missing key reads as 0, which both getDataBinder overloads treat
     * as an unknown layout.
     */
    public static final SparseIntArray layoutIdToType = new SparseIntArray(10);

    static {
        layoutIdToType.put(R.layout.branelor_switch, 1);
        layoutIdToType.put(R.layout.download_progress_button, 2);
        layoutIdToType.put(R.layout.fragment_add_document_dialog, 3);
        layoutIdToType.put(R.layout.fragment_insert_link_dialog, 4);
        layoutIdToType.put(R.layout.fragment_insert_url_dialog, 5);
        layoutIdToType.put(R.layout.have_question_view, 6);
        layoutIdToType.put(R.layout.instructions_dialog, 7);
        layoutIdToType.put(R.layout.item_bread_crumb, 8);
        layoutIdToType.put(R.layout.progress_indicator_dialog, 9);
        layoutIdToType.put(R.layout.webview_fragment, 10);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Only the base adapters mapper is listed as a dependency, so any layout not in this table
        // resolves there or nowhere.
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, View view, int i) {
        // The type is checked before the tag, so a view of an unknown layout gives null even when
        // it has no tag.
        int type = layoutIdToType.get(i);
        if (type <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag != null) {
            // Worked case: a view inflated from have_question_view maps to code 6, and its tag
            // layout/have_question_view_0 selects InputCardBindingImpl.
            switch (type) {
                case 1:
                    if ("layout/branelor_switch_0".equals(tag)) {
                        // The switch binding takes an array of roots because it also serves the
                        // multi-root form, so a single root is wrapped in a one-element array.
                        return new TitleSubtitleBindingImpl(new View[]{view});
                    }
                    // A tag that names another layout or another variant throws, and so does a tag
                    // that is not a String.
                    throw new IllegalArgumentException("The tag for branelor_switch is invalid. Received: " + tag);
                case 2:
                    if ("layout/download_progress_button_0".equals(tag)) {
                        return new ProgressButtonBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for download_progress_button is invalid. Received: " + tag);
                case 3:
                    if ("layout/fragment_add_document_dialog_0".equals(tag)) {
                        return new FormBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_add_document_dialog is invalid. Received: " + tag);
                case 4:
                    if ("layout/fragment_insert_link_dialog_0".equals(tag)) {
                        return new RequiredFieldFormBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_insert_link_dialog is invalid. Received: " + tag);
                case 5:
                    if ("layout/fragment_insert_url_dialog_0".equals(tag)) {
                        return new SmallFormBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_insert_url_dialog is invalid. Received: " + tag);
                case 6:
                    if ("layout/have_question_view_0".equals(tag)) {
                        return new InputCardBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for have_question_view is invalid. Received: " + tag);
                case 7:
                    if ("layout/instructions_dialog_0".equals(tag)) {
                        return new BlurButtonsBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for instructions_dialog is invalid. Received: " + tag);
                case 8:
                    if ("layout/item_bread_crumb_0".equals(tag)) {
                        return new TwoTextBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_bread_crumb is invalid. Received: " + tag);
                case 9:
                    if ("layout/progress_indicator_dialog_0".equals(tag)) {
                        return new ProgressIndicatorDialogBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for progress_indicator_dialog is invalid. Received: " + tag);
                case 10:
                    if ("layout/webview_fragment_0".equals(tag)) {
                        return new WebviewFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for webview_fragment is invalid. Received: " + tag);
            }
        } else {
            // A known layout whose root has no tag cannot be checked, so this throws rather than
            // guessing a binding.
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, View[] viewArr, int i) {
        // The empty-array check has to come before viewArr[0] is read, or an empty array would
        // raise an index error.
        if (viewArr.length == 0) {
            return null;
        }
        int type = layoutIdToType.get(i);
        if (type <= 0) {
            return null;
        }
        Object tag = viewArr[0].getTag();
        if (tag != null) {
            // Tagged first roots of known layouts other than the switch give null, since those
            // have no multi-root binding here.
            if (type != 1) {
                return null;
            }
            // For the switch layout the whole array is passed on, and only the first root's tag is
            // checked.
            if ("layout/branelor_switch_0".equals(tag)) {
                return new TitleSubtitleBindingImpl(viewArr);
            }
            throw new IllegalArgumentException("The tag for branelor_switch is invalid. Received: " + tag);
        }
        // Reached only for a known layout whose first root has no tag; an unknown layout has
        // already returned null.
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String str) {
        Integer num;
        // The map is read once inside the condition; a null name and an absent entry both give 0.
        if (str == null || (num = (Integer) DataBindingLayouts.layoutMap.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override
    public final String convertBrIdToString(final int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        /**
         * Id 0 is the _all entry, the other five keys are BR ids, and get returns null for any id
         * not put here.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(6);

        static {
            sKeys.put(0, "_all");
            sKeys.put(com.branelor.app.BR.breadCrumb, "breadCrumb");
            sKeys.put(com.branelor.app.BR.errorLength, "errorLength");
            sKeys.put(com.branelor.app.BR.hasError, "hasError");
            sKeys.put(com.branelor.app.BR.maxLength, "maxLength");
            sKeys.put(com.branelor.app.BR.text, "text");
        }
    }
}
