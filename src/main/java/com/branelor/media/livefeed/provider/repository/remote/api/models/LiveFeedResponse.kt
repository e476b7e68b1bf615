/*
 * Gson model of one live feed post: its text, author, avatar, relative time and images. Every
 * field stays null when its key is missing.
 */
package com.branelor.media.livefeed.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The relative time arrives as a ready string from "time_ago", not as a timestamp.
 */
@Keep
data class LiveFeedResponse(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("author")
    val author: String? = null,
    @SerializedName("time_ago")
    val timeAgo: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("live_feed_images")
    val liveFeedImages: List<LiveFeedImageResponse>? = null
)
