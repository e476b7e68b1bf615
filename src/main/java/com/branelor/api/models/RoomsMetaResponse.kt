/*
 * Gson model of a rooms list's totals; a field missing from the JSON stays null.
 */
package com.branelor.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RoomsMetaResponse(
    @field:SerializedName("totalItems") val totalItems: Int? = null,
    @field:SerializedName("totalPages") val totalPages: Int? = null,
)
