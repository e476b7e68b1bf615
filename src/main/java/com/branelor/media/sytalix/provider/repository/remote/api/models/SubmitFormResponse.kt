/*
 * Form submission reply with a nullable id and type, mapped by Gson names.
 */
package com.branelor.media.sytalix.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * This setting governs Jackson only; Gson already skips unknown fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class SubmitFormResponse(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("type")
    val type: String? = null,
)
