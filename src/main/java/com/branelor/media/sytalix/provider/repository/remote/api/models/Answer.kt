package com.branelor.media.sytalix.provider.repository.remote.api.models

import androidx.annotation.Keep
import serialization.JsonKey
import support.IgnoreUnknownJson

/**
 * Every field is nullable with a default, so partial JSON decodes without failing, and unknown
 * keys are ignored.
 */
@IgnoreUnknownJson(ignoreUnknown = true)
@Keep
data class Answer(
    @field:JsonKey("element_id") val elementId: Int? = null,
    @field:JsonKey("answer_text") val answerText: String? = null,
    @field:JsonKey("element_choice_id") val elementChoiceId: Int? = null,
    @field:JsonKey("accepted_at") val acceptedAt: String? = null,
)
