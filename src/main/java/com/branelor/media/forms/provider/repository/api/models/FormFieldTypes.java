package com.branelor.media.forms.provider.repository.api.models;

import androidx.annotation.Keep;

import entries.EnumEntryList;

import json.JsonName;

/**
 * Kept so the JSON names still map to these constants after code shrinking.
 */
@Keep
public enum FormFieldTypes {
    @JsonName("input_field")
    INPUT_FIELD,
    @JsonName("text_separator")
    TEXT_SEPARATOR,
    @JsonName("date_field")
    DATE_FIELD,
    @JsonName("dropdown_field")
    DROPDOWN_FIELD,
    @JsonName("yes_no_field")
    YES_NO_FIELD,
    @JsonName("email_field")
    EMAIL_FIELD,
    @JsonName("phone_field")
    PHONE_FIELD,
    @JsonName("checkbox_field")
    CHECKBOX_FIELD,
    @JsonName("website_field")
    WEBSITE_FIELD;

    /**
     * Built once from values() so getEntries does not copy the array on every call.
     */
    private static final EnumEntryList ENTRIES = enums.ResultUtils.entriesOf(values());

    public static EnumEntryList getEntries() {
        return ENTRIES;
    }
}
