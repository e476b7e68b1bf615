/*
 * Gson model of one page of the live feed: the posts under "live_feeds" and a meta object, both
 * null when absent.
 */
package com.branelor.media.livefeed.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import com.google.gson.annotations.SerializedName

@Keep
data class LiveFeedListResponse(
    @SerializedName("live_feeds")
    val liveFeed: List<LiveFeedResponse>? = null,
    @SerializedName("meta")
    val meta: MetaResponse? = null
)
