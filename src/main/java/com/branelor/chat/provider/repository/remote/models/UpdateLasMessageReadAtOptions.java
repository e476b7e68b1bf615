/*
 * Declares two constants, kept from shrinking, plus a Kotlin entries list cached in declaration
 * order.
 */
package com.branelor.chat.provider.repository.remote.models;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum UpdateLasMessageReadAtOptions {
    UPDATE_LAST_MESSAGE_READ_AT,
    IGNORE_LAST_MESSAGE_READ_AT;

    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
