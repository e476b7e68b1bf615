/*
 * Gson models for a form's elements response in JSON:API shape. data holds the elements, each with
 * attributes and with relationships to its choices, its form and its section elements. included
 * holds choice records, each with a title and a position. In JSON:API, a related record is found
 * by matching its id and type against the included entries.
 */
package com.branelor.rooms.forms.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A rooms form's elements (JSON:API), with their choices in included. */
@Keep
data class FormElementsResponse(
    @SerializedName("formID") val formID: String? = null,
    @SerializedName("data") val data: List<ElementDTO>? = null,
    @SerializedName("included") val included: List<IncludedDTO>? = null,
)

/**
 * The "attributes" and "relationships" keys map to the differently named properties elementAttr
 * and relationshipsDTO, so a Kotlin name here is not its JSON key.
 */
@Keep
data class ElementDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("attributes") val elementAttr: ElementAttributesDTO? = null,
    @SerializedName("relationships") val relationshipsDTO: ElementRelationshipsDTO? = null,
)

@Keep
data class ElementRelationshipsDTO(
    @SerializedName("elementChoices") val elementChoicesDTO: ElementChoicesDTO? = null,
    @SerializedName("form") val form: ElementDataDTO? = null,
    @SerializedName("sectionElements") val sectionElementsDTO: SectionElementsDTO? = null,
)

@Keep
data class SectionElementsDTO(
    @SerializedName("links") val linksDTO: LinksDTO? = null,
)

/** An element choice: its title and position. */
@Keep
data class IncludedDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("attributes") val attributes: IncludedAttributesDTO? = null,
)

@Keep
data class IncludedAttributesDTO(
    @SerializedName("title") val title: String? = null,
    @SerializedName("position") val position: Int? = null,
)
