package com.branelor.rooms.forms.provider.repository.remote.api.models

import androidx.annotation.Keep
import we.JsonField

/**
 * Every field defaults to null; seenAt stays a raw String, so any date parsing happens elsewhere.
 */
@Keep
data class FormDTO(
    @JsonField("id")
    val id: String? = null,
    @JsonField("responseStatus")
    val responseStatus: String? = null,
    @JsonField("attributes")
    val attributes: AttributesDTO? = null,
    @JsonField("seenAt")
    val seenAt: String? = null
)
