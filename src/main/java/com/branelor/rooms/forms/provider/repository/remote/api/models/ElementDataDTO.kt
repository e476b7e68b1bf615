package com.branelor.rooms.forms.provider.repository.remote.api.models

import androidx.annotation.Keep
import we.JsonField

/**
 * Both id and type default to null, so callers must handle absent values.
 */
@Keep
data class ElementDataDTO(
    @JsonField("id")
    val id: String? = null,
    @JsonField("type")
    val type: String? = null
)
