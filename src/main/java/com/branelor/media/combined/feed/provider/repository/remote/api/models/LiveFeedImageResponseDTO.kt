/*
 * Gson shape of one image attached to a live-feed post: its URL, alt text, height and width, each
 * null when its key is absent.
 */
package com.branelor.media.combined.feed.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LiveFeedImageResponseDTO(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("alt_text") val altText: String? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("width") val width: Int? = null,
)
