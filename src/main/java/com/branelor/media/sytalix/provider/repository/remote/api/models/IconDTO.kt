package com.branelor.media.sytalix.provider.repository.remote.api.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

/** A survey's icon (JSON:API "icons"). */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("icons")
data class IconDTO(
    @field:Id val id: String? = null,
    @field:JsonProperty("url") val whiteImageUrl: String? = null,
)
