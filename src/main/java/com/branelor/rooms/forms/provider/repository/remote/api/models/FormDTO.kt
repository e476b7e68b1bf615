/*
 * Maps one form's JSON to its id, response status, AttributesDTO and seenAt.
 */
package com.branelor.rooms.forms.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * responseStatus and seenAt stay raw strings here, with no parsing into enums or dates.
 */
@Keep
data class FormDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("responseStatus")
    val responseStatus: String? = null,
    @SerializedName("attributes")
    val attributes: AttributesDTO? = null,
    @SerializedName("seenAt")
    val seenAt: String? = null
)
