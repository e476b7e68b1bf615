/*
 * Describes one time zone entry read by Gson, with a name, an integer UTC offset and a canonical
 * flag; each stays null when its key is absent.
 */
package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TimeZoneItem(
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("utc_offset") val utcOffset: Int? = null,
    @field:SerializedName("canonical_name") val canonicalName: Boolean? = null
)
