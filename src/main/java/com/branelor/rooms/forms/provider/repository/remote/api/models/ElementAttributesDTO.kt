package com.branelor.rooms.forms.provider.repository.remote.api.models

import androidx.annotation.Keep
import we.JsonField

@Keep
data class ElementAttributesDTO(
    @JsonField("title")
    val title: String? = null,
    @JsonField("position")
    val position: Long? = null,
    @JsonField("config")
    val config: ConfigDTO? = null,
    @JsonField("titleEditedWithAnswers")
    val titleEditedWithAnswers: Boolean? = null,
    @JsonField("elementType")
    val elementType: String? = null
)
