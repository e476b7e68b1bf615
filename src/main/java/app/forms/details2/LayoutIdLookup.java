/*
 * Holds a fixed table from data binding layout tags to integer layout ids, filled once when the
 * class is first loaded and read through the public static map; the class is abstract and has no
 * instance members.
 */
package app.forms.details2;

import java.util.HashMap;

/**
 * Layout tag to layout id, for the forms details module's data binder mapper.
 */
public abstract class LayoutIdLookup {
    /**
     * A raw HashMap, so readers get keys and values back as Object and must cast; it is public and
     * mutable, so any code can change entries after the static block runs.
     */
    public static final HashMap keys;

    static {
        // Sized 24 to match the 24 entries put below; each key is "layout/", the layout's name and
        // "_0", and each int value is autoboxed to Integer.
        HashMap hashMap = new HashMap(24);
        keys = hashMap;
        hashMap.put("layout/esignature_disclosure_agreement_fragment_0", 2131558492);
        hashMap.put("layout/esignature_email_validation_0", 2131558493);
        hashMap.put("layout/footer_element_item_0", 2131558505);
        hashMap.put("layout/form_empty_item_0", 2131558506);
        hashMap.put("layout/form_question_date_item_0", 2131558507);
        hashMap.put("layout/form_question_date_time_item_0", 2131558508);
        hashMap.put("layout/form_question_email_item_0", 2131558509);
        hashMap.put("layout/form_question_esignature_item_0", 2131558510);
        hashMap.put("layout/form_question_file_upload_0", 2131558511);
        hashMap.put("layout/form_question_multiple_option_item_0", 2131558512);
        hashMap.put("layout/form_question_multiple_select_item_0", 2131558513);
        hashMap.put("layout/form_question_phone_item_0", 2131558514);
        hashMap.put("layout/form_question_scale_option_item_0", 2131558515);
        hashMap.put("layout/form_question_single_option_item_0", 2131558516);
        hashMap.put("layout/form_question_single_select_item_0", 2131558517);
        hashMap.put("layout/form_question_text_item_0", 2131558518);
        hashMap.put("layout/form_question_time_item_0", 2131558519);
        hashMap.put("layout/form_section_element_item_0", 2131558520);
        hashMap.put("layout/form_v2_details_fragment_0", 2131558521);
        hashMap.put("layout/forms_attachment_list_item_0", 2131558522);
        hashMap.put("layout/multiple_option_list_item_0", 2131558624);
        hashMap.put("layout/multiple_selection_item_0", 2131558625);
        hashMap.put("layout/single_option_list_item_0", 2131558692);
        hashMap.put("layout/single_selection_item_0", 2131558693);
    }
}
