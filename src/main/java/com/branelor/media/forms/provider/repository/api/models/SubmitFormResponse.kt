package com.branelor.media.forms.provider.repository.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer to a submitted form. */
@Keep
data class SubmitFormResponse(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("message") val message: String? = null,
)
