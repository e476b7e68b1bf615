/*
 * Gson model for one answer to a form element, mapping snake_case JSON keys to properties. @Keep
 * keeps the class for reflection, and every field defaults to null when its key is absent.
 */
package com.branelor.rooms.forms.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AnswersDTO(
    @SerializedName("element_id") val elementId: String? = null,
    @SerializedName("answer_text") val answerText: String? = null,
    @SerializedName("element_choice_id") val elementChoiceId: String? = null,
    @SerializedName("ranking") val ranking: String? = null,
    @SerializedName("accepted_at") val acceptedAt: String? = null
)
