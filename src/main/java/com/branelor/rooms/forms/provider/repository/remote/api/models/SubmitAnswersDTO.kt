package com.branelor.rooms.forms.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The answers of one form response. */
@Keep
data class SubmitAnswersDTO(
    @SerializedName("answers") val answers: List<AnswersDTO>? = null,
)
