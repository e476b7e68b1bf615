/*
 * Gson model for translated text: each field reads its main key or its alternate key, and stays
 * null when neither key arrives.
 */
package com.branelor.rooms.streams.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TranslatedContentDTO(
    @SerializedName(value = "instructions", alternate = ["body"])
    val instructions: String? = null,
    @SerializedName(value = "name", alternate = ["title"])
    val name: String? = null,
)
