/*
 * Turns a layout id and a root view into a data binding object for the layouts this mapper knows.
 * A static table maps each known layout id to a small local index. getDataBinder switches on that
 * index, checks that the root view's tag equals the exact string for that layout, and builds the
 * matching binding class. getLayoutId goes the other way, from a tag string to a layout id,
 * through LayoutIdLookup, and convertBrIdToString turns binding variable ids into names.
 * collectDependencies returns three further mappers to the data binding library, which can be
 * asked about layouts this table does not hold.
 */
package com.branelor.media.sytalix.details;

import com.branelor.app.BR;

import app.forms.details2.LayoutIdLookup;

import app.ui.binding2.SearchFieldBinding;
import app.ui.binding2.ItemTitleBinding;
import app.ui.binding2.DetailBinding;
import app.ui.binding2.ExpandableTextBinding;
import app.ui.binding2.FormDetailsBinding;
import app.ui.binding2.CheckBoxCardBinding;
import app.ui.binding2.RadioButtonItemBinding;
import app.ui.binding2.RadioButtonGroupBinding;
import app.ui.binding2.ImageButtonActionBinding;
import app.ui.binding2.EmailFormBinding;
import app.ui.binding2.TextButtonBinding;
import app.ui.binding2.LayoutTagBinding;
import app.ui.binding2.RecyclerCardBindingImpl;
import app.ui.binding2.DropdownBindingImpl;
import app.ui.binding2.ListBindingImpl;
import app.ui.binding2.SliderItemBindingImpl;
import app.ui.binding2.ClickableRowBinding;
import app.ui.binding2.FormFieldBinding;
import app.ui.binding2.TextFieldBinding;
import app.ui.binding2.TextFieldFormBinding;
import app.ui.binding2.TextFieldBindingImpl;
import app.ui.binding2.ButtonCardBindingImpl;
import app.ui.binding2.EditFieldBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance fields; every instance reads the same static tables, so any number of mappers
 * behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local indexes run from 1 to 24 with no gaps. They start at 1 because SparseIntArray.get
     * returns 0 for a missing key, and getDataBinder treats 0 as "not one of ours".
     */
    private static final int LAYOUT_ESIGNATUREDISCLOSUREAGREEMENTFRAGMENT = 1;
    private static final int LAYOUT_ESIGNATUREEMAILVALIDATION = 2;
    private static final int LAYOUT_FOOTERELEMENTITEM = 3;
    private static final int LAYOUT_FORMEMPTYITEM = 4;
    private static final int LAYOUT_FORMQUESTIONDATEITEM = 5;
    private static final int LAYOUT_FORMQUESTIONDATETIMEITEM = 6;
    private static final int LAYOUT_FORMQUESTIONEMAILITEM = 7;
    private static final int LAYOUT_FORMQUESTIONESIGNATUREITEM = 8;
    private static final int LAYOUT_FORMQUESTIONFILEUPLOAD = 9;
    private static final int LAYOUT_FORMQUESTIONMULTIPLEOPTIONITEM = 10;
    private static final int LAYOUT_FORMQUESTIONMULTIPLESELECTITEM = 11;
    private static final int LAYOUT_FORMQUESTIONPHONEITEM = 12;
    private static final int LAYOUT_FORMQUESTIONSCALEOPTIONITEM = 13;
    private static final int LAYOUT_FORMQUESTIONSINGLEOPTIONITEM = 14;
    private static final int LAYOUT_FORMQUESTIONSINGLESELECTITEM = 15;
    private static final int LAYOUT_FORMQUESTIONTEXTITEM = 16;
    private static final int LAYOUT_FORMQUESTIONTIMEITEM = 17;
    private static final int LAYOUT_FORMSECTIONELEMENTITEM = 18;
    private static final int LAYOUT_FORMV2DETAILSFRAGMENT = 19;
    private static final int LAYOUT_FORMSATTACHMENTLISTITEM = 20;
    private static final int LAYOUT_MULTIPLEOPTIONLISTITEM = 21;
    private static final int LAYOUT_MULTIPLESELECTIONITEM = 22;
    private static final int LAYOUT_SINGLEOPTIONLISTITEM = 23;
    private static final int LAYOUT_SINGLESELECTIONITEM = 24;
    /**
     * Keys are the layout ids callers pass as layoutId, and values are the local indexes above.
     * The capacity of 24 matches the 24 puts below. The field is public and mutable, so a put from
     * outside would change which layouts this mapper answers for.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

    static {
        // Each layout id gets exactly one index and each index is used once. A new layout needs a
        // constant, a put here and a case in getDataBinder; without the case its id finds no
        // branch and ends at return null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558492, LAYOUT_ESIGNATUREDISCLOSUREAGREEMENTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558493, LAYOUT_ESIGNATUREEMAILVALIDATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558505, LAYOUT_FOOTERELEMENTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558506, LAYOUT_FORMEMPTYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558507, LAYOUT_FORMQUESTIONDATEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558508, LAYOUT_FORMQUESTIONDATETIMEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558509, LAYOUT_FORMQUESTIONEMAILITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558510, LAYOUT_FORMQUESTIONESIGNATUREITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558511, LAYOUT_FORMQUESTIONFILEUPLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558512, LAYOUT_FORMQUESTIONMULTIPLEOPTIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558513, LAYOUT_FORMQUESTIONMULTIPLESELECTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558514, LAYOUT_FORMQUESTIONPHONEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558515, LAYOUT_FORMQUESTIONSCALEOPTIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558516, LAYOUT_FORMQUESTIONSINGLEOPTIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558517, LAYOUT_FORMQUESTIONSINGLESELECTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558518, LAYOUT_FORMQUESTIONTEXTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558519, LAYOUT_FORMQUESTIONTIMEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558520, LAYOUT_FORMSECTIONELEMENTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558521, LAYOUT_FORMV2DETAILSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558522, LAYOUT_FORMSATTACHMENTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558624, LAYOUT_MULTIPLEOPTIONLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558625, LAYOUT_MULTIPLESELECTIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558692, LAYOUT_SINGLEOPTIONLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558693, LAYOUT_SINGLESELECTIONITEM);
    }

    /**
     * Builds a fresh list on each call: the data binding library's base adapters mapper plus two
     * other DataBinderMapperImpl classes.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 3 matches the three adds, so the list never grows.
        ArrayList<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.attachments.DataBinderMapperImpl());
        result.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a layout with a single root view; the component argument is not used.
     * An unknown layoutId returns null without touching the view. For a known id, the root must
     * carry a tag equal to that layout's string, otherwise this throws. Example: layoutId
     * 2131558493 looks up index 2 (LAYOUT_ESIGNATUREEMAILVALIDATION), and a view tagged
     * "layout/esignature_email_validation_0" yields a new EmailFormBinding.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A missing key yields 0, so every id not in the table skips the whole block below.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read before the switch, so a root with no tag fails with a
            // RuntimeException for any known layout, ahead of the per-layout
            // IllegalArgumentException.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns a new binding or throws IllegalArgumentException; none
            // falls through to the next case. All indexes 1 to 24 have a case here.
            switch(localizedLayoutId) {
                case  LAYOUT_ESIGNATUREDISCLOSUREAGREEMENTFRAGMENT: {
                    // The comparison uses equals on the tag object. A tag that is not a String
                    // with exactly this text is rejected, and so is a String with another _N
                    // suffix.
                    if("layout/esignature_disclosure_agreement_fragment_0".equals(tag)) {
                        return new ImageButtonActionBinding(view);
                    }
                    // The message echoes the received tag, so a failure shows which tag reached
                    // which layout.
                    throw new IllegalArgumentException("The tag for esignature_disclosure_agreement_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_ESIGNATUREEMAILVALIDATION: {
                    if("layout/esignature_email_validation_0".equals(tag)) {
                        return new EmailFormBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for esignature_email_validation is invalid. Received: " + tag);
                }
                case  LAYOUT_FOOTERELEMENTITEM: {
                    if("layout/footer_element_item_0".equals(tag)) {
                        return new TextButtonBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for footer_element_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FORMEMPTYITEM: {
                    if("layout/form_empty_item_0".equals(tag)) {
                        return new LayoutTagBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for form_empty_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FORMQUESTIONDATEITEM: {
                    if("layout/form_question_date_item_0".equals(tag)) {
                        return new TextFieldBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for form_question_date_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FORMQUESTIONDATETIMEITEM: {
                    if("layout/form_question_date_time_item_0".equals(tag)) {
                        return new TextFieldFormBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for form_question_date_time_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FORMQUESTIONEMAILITEM: {
                    if("layout/form_question_email_item_0".equals(tag)) {
                        return new TextFieldBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for form_question_email_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FORMQUESTIONESIGNATUREITEM: {
                    if("layout/form_question_esignature_item_0".equals(tag)) {
                        return new ButtonCardBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for form_question_esignature_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FORMQUESTIONFILEUPLOAD: {
                    if("layout/form_question_file_upload_0".equals(tag)) {
                        return new RecyclerCardBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for form_question_file_upload is invalid. Received: " + tag);
                }
                case  LAYOUT_FORMQUESTIONMULTIPLEOPTIONITEM: {
                    if("layout/form_question_multiple_option_item_0".equals(tag)) {
                        return new DropdownBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for form_question_multiple_option_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FORMQUESTIONMULTIPLESELECTITEM: {
                    if("layout/form_question_multiple_select_item_0".equals(tag)) {
                        return new ListBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for form_question_multiple_select_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FORMQUESTIONPHONEITEM: {
                    if("layout/form_question_phone_item_0".equals(tag)) {
                        return new EditFieldBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for form_question_phone_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FORMQUESTIONSCALEOPTIONITEM: {
                    if("layout/form_question_scale_option_item_0".equals(tag)) {
                        return new SliderItemBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for form_question_scale_option_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FORMQUESTIONSINGLEOPTIONITEM: {
                    if("layout/form_question_single_option_item_0".equals(tag)) {
                        return new SearchFieldBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for form_question_single_option_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FORMQUESTIONSINGLESELECTITEM: {
                    if("layout/form_question_single_select_item_0".equals(tag)) {
                        return new ItemTitleBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for form_question_single_select_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FORMQUESTIONTEXTITEM: {
                    if("layout/form_question_text_item_0".equals(tag)) {
                        return new FormFieldBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for form_question_text_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FORMQUESTIONTIMEITEM: {
                    if("layout/form_question_time_item_0".equals(tag)) {
                        return new DetailBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for form_question_time_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FORMSECTIONELEMENTITEM: {
                    if("layout/form_section_element_item_0".equals(tag)) {
                        return new ExpandableTextBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for form_section_element_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FORMV2DETAILSFRAGMENT: {
                    if("layout/form_v2_details_fragment_0".equals(tag)) {
                        return new FormDetailsBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for form_v2_details_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_FORMSATTACHMENTLISTITEM: {
                    if("layout/forms_attachment_list_item_0".equals(tag)) {
                        return new ClickableRowBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for forms_attachment_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_MULTIPLEOPTIONLISTITEM: {
                    if("layout/multiple_option_list_item_0".equals(tag)) {
                        return new app.ui.binding2.CheckBoxItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for multiple_option_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_MULTIPLESELECTIONITEM: {
                    if("layout/multiple_selection_item_0".equals(tag)) {
                        return new CheckBoxCardBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for multiple_selection_item is invalid. Received: " + tag);
                }
                case  LAYOUT_SINGLEOPTIONLISTITEM: {
                    if("layout/single_option_list_item_0".equals(tag)) {
                        return new RadioButtonItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for single_option_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_SINGLESELECTIONITEM: {
                    if("layout/single_selection_item_0".equals(tag)) {
                        // Binds the single radio button child, then schedules the first rebind
                        RadioButtonGroupBinding binding = new RadioButtonGroupBinding(view,
                                (MaterialRadioButton) RadioButtonGroupBinding.mapViews(view)[0]);
                        // Setting every dirty bit and then overwriting the field with 4L under the
                        // lock leaves only that one flag set when invalidateAll runs.
                        binding.mDirtyFlags = -1L;
                        // Clears the child radio button's tag, so among these views only the root
                        // still carries the layout tag string.
                        binding.radioButton.setTag(null);
                        // Stores the binding on the root under a keyed tag, which is separate from
                        // the plain tag checked above; a lookup with that key on the view returns
                        // this binding.
                        view.setTag(2131362247, binding);
                        // The write happens under the binding's own monitor, so other code that
                        // synchronizes on the binding reads 4L rather than the -1L set just
                        // before.
                        synchronized (binding) {
                            binding.mDirtyFlags = 4L;
                        }
                        // Schedules the first rebind before the binding is returned.
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for single_selection_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached when the id maps to an index that is not above 0, which covers every id missing
        // from the table.
        return null;
    }

    /**
     * Variant for layouts whose root is several views. It returns null in every case that does not
     * throw. The only check is that, for a known layoutId, the first view carries a tag; a tagless
     * first view throws a RuntimeException.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The empty check comes first, so views[0] is never read from an empty array; an empty
        // array returns null even for a known layout.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is inspected; the other views in the array are never read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a root tag string to a layout id. It returns 0 for a null tag and for
     * any tag that LayoutIdLookup.keys does not contain.
     */
    @Override
    public final int getLayoutId(String tag) {
        // Returning early keeps a null tag away from the map lookup.
        if (tag == null) {
            return 0;
        }
        // The cast assumes the map holds Integer values; a stored value of any other type would
        // throw a ClassCastException here.
        Integer tmpVal = (Integer) LayoutIdLookup.keys.get(tag);
        // Unboxing a null Integer would throw a NullPointerException, so a missing key becomes 0
        // before conversion.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the variable name for a binding variable id, or null for any id not registered
     * below, because SparseArray.get returns null for a missing key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * A static nested holder, so the name table is built on the first convertBrIdToString call,
     * not when the mapper class itself is loaded.
     */
    private static class InnerBrLookup {
        /**
         * The capacity of 4 matches the four puts in the static block.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(4);

        static {
            // Id 0 names "_all". The other keys come from BR, so they must differ from 0 and from
            // each other; a repeated key would let a later put overwrite an earlier name.
            sKeys.put(0, "_all");
            sKeys.put(BR.item, "item");
            sKeys.put(BR.state, "state");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }
}
