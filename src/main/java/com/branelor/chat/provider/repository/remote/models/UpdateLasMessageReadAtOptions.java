package com.branelor.chat.provider.repository.remote.models;

import Id.b_2;

import androidx.annotation.Keep;

import lf.a_2;

/**
 * Kept under its enum names, which must not change if they are serialized.
 */
@Keep
public enum UpdateLasMessageReadAtOptions {
    UPDATE_LAST_MESSAGE_READ_AT,
    IGNORE_LAST_MESSAGE_READ_AT;

    /**
     * Built once from values(), so it follows declaration order.
     */
    private static final a_2 $ENTRIES = b_2.o(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
