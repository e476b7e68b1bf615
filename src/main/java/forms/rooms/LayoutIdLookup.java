/*
 * Maps each layout tag of the rooms forms module to its layout resource id, filled once when the
 * class is first loaded. A data binder mapper looks up the tag of an inflated root in layoutIds to
 * learn which layout it came from. The table is static, so every caller shares the same one.
 */
package forms.rooms;

import com.branelor.forms.ui.R;

import java.util.HashMap;

/**
 * Layout tag to layout id, for the rooms forms module's data binder mapper.
 */
public abstract class LayoutIdLookup {
    /**
     * A raw map from tag strings to Integer layout ids, so callers cast what they look up. A tag
     * that is not in the table gives null, not an id.
     */
    public static final HashMap layoutIds;

    static {
        // The initial capacity of 18 matches the tags put below. Each key is the layout's tag with
        // its "_0" suffix, so a lookup needs the full tag: "layout/rooms_forms_fragment_0" gives
        // R.layout.rooms_forms_fragment.
        HashMap hashMap = new HashMap(18);
        layoutIds = hashMap;
        hashMap.put("layout/item_rooms_forms_0", R.layout.item_rooms_forms);
        hashMap.put("layout/rooms_complete_forms_fragment_0", R.layout.rooms_complete_forms_fragment);
        hashMap.put("layout/rooms_esignature_disclosure_agreement_fragment_0", R.layout.rooms_esignature_disclosure_agreement_fragment);
        hashMap.put("layout/rooms_form_date_time_question_0", R.layout.rooms_form_date_time_question);
        hashMap.put("layout/rooms_form_email_question_0", R.layout.rooms_form_email_question);
        hashMap.put("layout/rooms_form_multiple_choice_checkbox_option_0", R.layout.rooms_form_multiple_choice_checkbox_option);
        hashMap.put("layout/rooms_form_multiple_choice_dropdown_option_0", R.layout.rooms_form_multiple_choice_dropdown_option);
        hashMap.put("layout/rooms_form_multiple_choice_question_0", R.layout.rooms_form_multiple_choice_question);
        hashMap.put("layout/rooms_form_phone_number_question_0", R.layout.rooms_form_phone_number_question);
        hashMap.put("layout/rooms_form_scale_question_0", R.layout.rooms_form_scale_question);
        hashMap.put("layout/rooms_form_signature_question_0", R.layout.rooms_form_signature_question);
        hashMap.put("layout/rooms_form_single_choice_dropdown_option_0", R.layout.rooms_form_single_choice_dropdown_option);
        hashMap.put("layout/rooms_form_single_choice_question_0", R.layout.rooms_form_single_choice_question);
        hashMap.put("layout/rooms_form_single_choice_radio_button_option_0", R.layout.rooms_form_single_choice_radio_button_option);
        hashMap.put("layout/rooms_form_text_question_0", R.layout.rooms_form_text_question);
        hashMap.put("layout/rooms_forms_detail_fragment_0", R.layout.rooms_forms_detail_fragment);
        hashMap.put("layout/rooms_forms_fragment_0", R.layout.rooms_forms_fragment);
        hashMap.put("layout/rooms_pending_forms_fragment_0", R.layout.rooms_pending_forms_fragment);
    }
}
