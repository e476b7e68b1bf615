/*
 * Body that sets a time zone, nested three deep: data holds type, id and attributes, and
 * attributes holds the timeZone string.
 */
package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TimeZoneBody(@field:SerializedName("data") val data: TimeZoneData? = null)

@Keep
data class TimeZoneData(
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("attributes") val attributes: TimeZoneAttribute? = null,
)

@Keep
data class TimeZoneAttribute(@field:SerializedName("timeZone") val timeZone: String? = null)
