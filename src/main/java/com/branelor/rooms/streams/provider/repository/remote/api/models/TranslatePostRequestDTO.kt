/*
 * Gson request body naming a stream and the target language, written under the JSON keys stream_id
 * and language_to_translate.
 */
package com.branelor.rooms.streams.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TranslatePostRequestDTO(
    @SerializedName("stream_id")
    val streamId: String,
    @SerializedName("language_to_translate")
    val language: String,
)
