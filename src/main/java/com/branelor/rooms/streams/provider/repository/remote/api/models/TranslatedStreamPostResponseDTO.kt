/*
 * Gson model of a translated post, mapping the JSON keys streamId, title and content one-to-one
 * onto non-null strings.
 */
package com.branelor.rooms.streams.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TranslatedStreamPostResponseDTO(
    @SerializedName("streamId")
    val streamId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("content")
    val content: String,
)
