/*
 * Jackson models read through the JSON:API converter: each @Type ties a class to its resource
 * type, @Id takes the resource's string id, and a @Relationship is filled from the matching
 * included resources. Unknown properties are ignored, so extra server fields do not fail parsing.
 * Every field is nullable with a null default, so a missing attribute reads as null. The @field:
 * target puts the annotations on the backing fields, where the mapper reads them.
 */
package com.branelor.media.sytalix.provider.repository.remote.api.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/** A survey element (JSON:API "elements"); its choices come from the included element_choices. */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("elements")
data class FormElementDTO(
    @field:Id val id: String? = null,
    @field:JsonProperty("title") val title: String? = null,
    @field:JsonProperty("position") val position: Int? = null,
    @field:JsonProperty("elementType") val elementType: String? = null,
    @field:JsonProperty("sectionId") val sectionId: Int? = null,
    @field:JsonProperty("config") val config: FormElementConfigDTO? = null,
    @field:Relationship("element_choices") val elementChoices: List<ElementChoiceDTO>? = null,
)

/**
 * The element's config attribute, read as a plain nested object rather than a resource, so it has
 * no type or id. The JSON key dropdown fills isDropdown, and any option absent from the JSON stays
 * null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FormElementConfigDTO(
    @field:JsonProperty("description") val description: String? = null,
    @field:JsonProperty("requiredAnswer") val requiredAnswer: Boolean? = null,
    @field:JsonProperty("charactersLimit") val charactersLimit: Int? = null,
    @field:JsonProperty("dropdown") val isDropdown: Boolean? = null,
    @field:JsonProperty("leftLabel") val leftLabel: String? = null,
    @field:JsonProperty("rightLabel") val rightLabel: String? = null,
    @field:JsonProperty("dateTimeType") val dateTimeType: String? = null,
    @field:JsonProperty("upperBound") val upperBound: Int? = null,
)

/** A choice of an element (JSON:API "element_choices"). */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("element_choices")
data class ElementChoiceDTO(
    @field:Id val id: String? = null,
    @field:JsonProperty("title") val title: String? = null,
    @field:JsonProperty("position") val position: Int? = null,
)
