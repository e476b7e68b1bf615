package com.branelor.media.pages.provider.repository.remote.api.models

import androidx.annotation.Keep
import json.JsonName

@Keep
data class PageDTO(
    @JsonName("name") val name: String? = null,
    @JsonName("content") val content: String? = null
) {
    override fun toString(): String = buildString {
        append("PageDTO(")
        append("name=$name, ")
        append("content=$content")
        append(")")
    }
}
