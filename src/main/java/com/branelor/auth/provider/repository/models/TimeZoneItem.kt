package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import we.b_2

/**
 * Every field defaults to null, so a missing key or value stays null rather than taking a made-up
 * default.
 */
@Keep
data class TimeZoneItem(
    @field:b_2("name") val name: String? = null,
    @field:b_2("utc_offset") val utcOffset: Int? = null,
    @field:b_2("canonical_name") val canonicalName: Boolean? = null
)
