/*
 * Turns views of the rooms forms layouts into their data-binding classes. A layout resource id is
 * first mapped through layoutIdLookup to an index from 1 to 18; getDataBinder() then requires the
 * root view's tag to equal that layout's "layout/<name>_0" string and constructs the matching
 * binding, throwing on any other tag. Layouts outside the table give null, and
 * collectDependencies() lists two further mappers beside this one. getLayoutId() and
 * convertBrIdToString() answer name lookups from their own separate tables.
 */
package com.branelor.forms.ui;

import forms.rooms.LayoutIdLookup;

import app.databinding.ButtonRowBinding;
import app.databinding.CheckedItemBindingImpl;
import app.databinding.DetailsBinding;
import app.databinding.EditFormBinding;
import app.databinding.FormFieldBinding;
import app.databinding.ItemCardBinding;
import app.databinding.LoginFormBindingImpl;
import app.databinding.MaterialCheckBoxBindingImpl;
import app.databinding.MaterialCheckBoxBindingImpl2;
import app.databinding.PersonDetailBindingImpl;
import app.databinding.RadioButtonBinding;
import app.databinding.RadioListBindingImpl;
import app.databinding.RefreshListBinding;
import app.databinding.ScreenBinding;
import app.databinding.SearchFormBindingImpl;
import app.databinding.SearchListBinding;
import app.databinding.SliderPanelBindingImpl;
import app.databinding.TabsBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to a 1-based case index for getDataBinder(); an id missing from
     * the table reads back as 0, SparseIntArray's default.
     */
    public static final SparseIntArray layoutIdLookup;

    static {
        // Sized for exactly the 18 entries put below.
        SparseIntArray sparseIntArray = new SparseIntArray(18);
        layoutIdLookup = sparseIntArray;
        sparseIntArray.put(R.layout.item_rooms_forms, 1);
        sparseIntArray.put(R.layout.rooms_complete_forms_fragment, 2);
        sparseIntArray.put(R.layout.rooms_esignature_disclosure_agreement_fragment, 3);
        sparseIntArray.put(R.layout.rooms_form_date_time_question, 4);
        sparseIntArray.put(R.layout.rooms_form_email_question, 5);
        sparseIntArray.put(R.layout.rooms_form_multiple_choice_checkbox_option, 6);
        sparseIntArray.put(R.layout.rooms_form_multiple_choice_dropdown_option, 7);
        sparseIntArray.put(R.layout.rooms_form_multiple_choice_question, 8);
        sparseIntArray.put(R.layout.rooms_form_phone_number_question, 9);
        sparseIntArray.put(R.layout.rooms_form_scale_question, 10);
        sparseIntArray.put(R.layout.rooms_form_signature_question, 11);
        sparseIntArray.put(R.layout.rooms_form_single_choice_dropdown_option, 12);
        sparseIntArray.put(R.layout.rooms_form_single_choice_question, 13);
        sparseIntArray.put(R.layout.rooms_form_single_choice_radio_button_option, 14);
        sparseIntArray.put(R.layout.rooms_form_text_question, 15);
        sparseIntArray.put(R.layout.rooms_forms_detail_fragment, 16);
        sparseIntArray.put(R.layout.rooms_forms_fragment, 17);
        sparseIntArray.put(R.layout.rooms_pending_forms_fragment, 18);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Builds a new list on each call with a fresh instance of each of the two mappers, the
        // base adapters mapper first.
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.rooms_forms_fragment gives index 17, so the tag must equal
        // "layout/rooms_forms_fragment_0" and a TabsBinding is returned.
        int lookupIndex = layoutIdLookup.get(layoutId);
        // Zero means the layout is not in this table, so null is returned before the view's tag is
        // even read.
        if (lookupIndex <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // From here every known layout either yields a binding or throws; null comes back only
        // through the default branch.
        if (tag != null) {
            switch (lookupIndex) {
                case 1:
                    if ("layout/item_rooms_forms_0".equals(tag)) {
                        return new ItemCardBinding(view);
                    }
                    // A known layout whose root carries a different tag is treated as an error,
                    // not as a miss.
                    throw new IllegalArgumentException("The tag for item_rooms_forms is invalid. Received: " + tag);
                case 2:
                    if ("layout/rooms_complete_forms_fragment_0".equals(tag)) {
                        return new RefreshListBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for rooms_complete_forms_fragment is invalid. Received: " + tag);
                case 3:
                    if ("layout/rooms_esignature_disclosure_agreement_fragment_0".equals(tag)) {
                        return new ButtonRowBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for rooms_esignature_disclosure_agreement_fragment is invalid. Received: " + tag);
                case 4:
                    if ("layout/rooms_form_date_time_question_0".equals(tag)) {
                        return new DetailsBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for rooms_form_date_time_question is invalid. Received: " + tag);
                case 5:
                    if ("layout/rooms_form_email_question_0".equals(tag)) {
                        return new EditFormBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for rooms_form_email_question is invalid. Received: " + tag);
                case 6:
                    if ("layout/rooms_form_multiple_choice_checkbox_option_0".equals(tag)) {
                        return new MaterialCheckBoxBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for rooms_form_multiple_choice_checkbox_option is invalid. Received: " + tag);
                case 7:
                    if ("layout/rooms_form_multiple_choice_dropdown_option_0".equals(tag)) {
                        return new MaterialCheckBoxBindingImpl2(view);
                    }
                    throw new IllegalArgumentException("The tag for rooms_form_multiple_choice_dropdown_option is invalid. Received: " + tag);
                case 8:
                    if ("layout/rooms_form_multiple_choice_question_0".equals(tag)) {
                        return new PersonDetailBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for rooms_form_multiple_choice_question is invalid. Received: " + tag);
                case 9:
                    if ("layout/rooms_form_phone_number_question_0".equals(tag)) {
                        return new SearchFormBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for rooms_form_phone_number_question is invalid. Received: " + tag);
                case 10:
                    if ("layout/rooms_form_scale_question_0".equals(tag)) {
                        return new SliderPanelBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for rooms_form_scale_question is invalid. Received: " + tag);
                case 11:
                    if ("layout/rooms_form_signature_question_0".equals(tag)) {
                        return new LoginFormBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for rooms_form_signature_question is invalid. Received: " + tag);
                case 12:
                    if ("layout/rooms_form_single_choice_dropdown_option_0".equals(tag)) {
                        return new CheckedItemBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for rooms_form_single_choice_dropdown_option is invalid. Received: " + tag);
                case 13:
                    if ("layout/rooms_form_single_choice_question_0".equals(tag)) {
                        return new RadioListBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for rooms_form_single_choice_question is invalid. Received: " + tag);
                case 14:
                    if ("layout/rooms_form_single_choice_radio_button_option_0".equals(tag)) {
                        return new RadioButtonBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for rooms_form_single_choice_radio_button_option is invalid. Received: " + tag);
                case 15:
                    if ("layout/rooms_form_text_question_0".equals(tag)) {
                        return new FormFieldBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for rooms_form_text_question is invalid. Received: " + tag);
                case 16:
                    if ("layout/rooms_forms_detail_fragment_0".equals(tag)) {
                        return new ScreenBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for rooms_forms_detail_fragment is invalid. Received: " + tag);
                case 17:
                    if ("layout/rooms_forms_fragment_0".equals(tag)) {
                        return new TabsBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for rooms_forms_fragment is invalid. Received: " + tag);
                // The one layout whose binding is assembled step by step here rather than by a
                // single constructor taking the root view.
                case 18:
                    if ("layout/rooms_pending_forms_fragment_0".equals(tag)) {
                        // Look up the child views and build the binding in place.
                        Object[] views = SearchListBinding.mapViews(view);
                        // Slots from mapViews are: 0 the SwipeRefreshLayout, 1 the SearchView, 2
                        // the AppCompatTextView, 3 the RecyclerView; the constructor takes the
                        // RecyclerView first, so a change in the layout's view order means
                        // changing these indexes.
                        SearchListBinding binding = new SearchListBinding(view, (RecyclerView) views[3],
                                (SwipeRefreshLayout) views[0], (SearchView) views[1], (AppCompatTextView) views[2]);
                        // Sets every bit of dirtyFlags (-1 is all ones as a long); the value is
                        // replaced by 1 under the binding's lock below, before invalidateAll() is
                        // called.
                        binding.dirtyFlags = -1L;
                        binding.refreshLayout.setTag(null);
                        // Stores the binding on the root under a keyed tag, apart from the plain
                        // tag matched above.
                        view.setTag(2131362247, binding);
                        synchronized (binding) {
                            binding.dirtyFlags = 1L;
                        }
                        // Called last, after the binding is registered on the view and its flags
                        // are set.
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for rooms_pending_forms_fragment is invalid. Received: " + tag);
                // Every index in layoutIdLookup has a case, so this branch is taken only if an
                // entry beyond 18 is added without a matching case.
                default:
                    return null;
            }
        }
        // Reached when the layout is known here but its root view has no tag at all.
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String str) {
        Integer num;
        // A null name skips the map lookup; both null and an unlisted name give 0.
        if (str == null || (num = (Integer) LayoutIdLookup.layoutIds.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArr, int layoutId) {
        // Never builds a binding from several views: it returns null for an empty array, an
        // unknown layout or a tagged first view, and throws only when the first view of a known
        // layout has no tag.
        if (viewArr.length == 0 || layoutIdLookup.get(layoutId) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is registered, mapping to "_all"; any other id returns SparseArray's null
        // default.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Holder class: Java initializes it, and fills sKeys, on the first convertBrIdToString() call
     * rather than when the mapper itself loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            sKeys.put(0, "_all");
        }
    }
}
