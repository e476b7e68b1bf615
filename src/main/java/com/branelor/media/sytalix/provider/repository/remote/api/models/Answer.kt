/*
 * One form element's answer in the API's JSON, where any field that is absent stays null.
 */
package com.branelor.media.sytalix.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Keys that the server sends but this class lacks are skipped rather than failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class Answer(
    @field:JsonProperty("element_id") val elementId: Int? = null,
    @field:JsonProperty("answer_text") val answerText: String? = null,
    @field:JsonProperty("element_choice_id") val elementChoiceId: Int? = null,
    @field:JsonProperty("accepted_at") val acceptedAt: String? = null,
)
