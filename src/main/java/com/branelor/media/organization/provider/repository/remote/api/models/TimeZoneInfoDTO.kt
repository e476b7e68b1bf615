/*
 * Gson parses JSON into this class, reading "canonical_identifier" into a string that stays null
 * when the field is missing.
 */
package com.branelor.media.organization.provider.repository.remote.api.models

import com.google.gson.annotations.SerializedName

data class TimeZoneInfoDTO(
    @SerializedName("canonical_identifier") val canonicalIdentifier: String? = null
) {
    override fun toString(): String = buildString {
        append("TimeZoneInfoDTO(")
        append("canonicalIdentifier=$canonicalIdentifier")
        append(")")
    }
}
