package com.branelor.media.sytalix.provider.repository.remote.api.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/** A survey of the organization (JSON:API "surveys"), with its icon. */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("surveys")
data class FormsResponseDTO(
    @field:Id val id: String? = null,
    @field:JsonProperty("name") val name: String? = null,
    @field:JsonProperty("description") val description: String? = null,
    @field:JsonProperty("closeDate") val closeDate: String? = null,
    @field:JsonProperty("uniqueId") val uniqueId: String? = null,
    @field:JsonProperty("brandId") val brandId: String? = null,
    @field:Relationship("icon") val icon: IconDTO? = null,
)
