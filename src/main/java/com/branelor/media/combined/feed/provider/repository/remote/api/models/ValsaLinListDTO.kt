package com.branelor.media.combined.feed.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import com.google.gson.annotations.SerializedName

/**
 * One page of the combined feed: articles and live-feed posts in one list.
 */
@Keep
data class ValsaLinListDTO(
    @SerializedName("combined_feeds") val combinedFeeds: List<ValsaLinItemDTO>? = null,
    @SerializedName("meta") val meta: MetaResponse? = null,
)

/** A feed entry; source is "article" or "live_feed". */
@Keep
data class ValsaLinItemDTO(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("source") val source: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("content_text") val contentText: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("time_ago") val timeAgo: String? = null,
    @SerializedName("author") val author: String? = null,
    @SerializedName("author_avatar") val authorAvatar: String? = null,
    @SerializedName("cover_image") val coverImage: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("gallery_images") val galleryImages: List<String>? = null,
    @SerializedName("live_feed_images") val liveFeedImages: List<LiveFeedImageResponseDTO>? = null,
)
