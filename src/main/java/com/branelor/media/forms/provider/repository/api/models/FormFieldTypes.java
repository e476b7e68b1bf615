/*
 * Lists the kinds of form field the forms API can send. Gson maps each snake_case JSON value to
 * its constant through @SerializedName.
 */
package com.branelor.media.forms.provider.repository.api.models;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.google.gson.annotations.SerializedName;

@Keep
public enum FormFieldTypes {
    @SerializedName("input_field")
    INPUT_FIELD,
    @SerializedName("text_separator")
    TEXT_SEPARATOR,
    @SerializedName("date_field")
    DATE_FIELD,
    @SerializedName("dropdown_field")
    DROPDOWN_FIELD,
    @SerializedName("yes_no_field")
    YES_NO_FIELD,
    @SerializedName("email_field")
    EMAIL_FIELD,
    @SerializedName("phone_field")
    PHONE_FIELD,
    @SerializedName("checkbox_field")
    CHECKBOX_FIELD,
    @SerializedName("website_field")
    WEBSITE_FIELD;

    /**
     * Built once from values(), so the entries follow declaration order.
     */
    private static final EnumEntries<FormFieldTypes> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FormFieldTypes> getEntries() {
        return ENTRIES;
    }
}
