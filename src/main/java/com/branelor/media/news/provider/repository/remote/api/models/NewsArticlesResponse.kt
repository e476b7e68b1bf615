/*
 * Wraps one response's list of articles with its meta block; either stays null when the JSON lacks
 * that key.
 */
package com.branelor.media.news.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import com.google.gson.annotations.SerializedName

@Keep
data class NewsArticlesResponse(
    @SerializedName("articles") val articles: List<NewsArticleDTO>? = null,
    @SerializedName("meta") val meta: MetaResponse? = null,
)
