package com.branelor.media.notifications.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import com.branelor.media.news.provider.repository.remote.api.models.NewsArticleDTO
import com.google.gson.annotations.SerializedName

/**
 * One page of notifications (school-wide ones plus the student's); each is shaped like a news article.
 */
@Keep
data class NotificationsResponse(
    @SerializedName("notifications") val notifications: List<NewsArticleDTO>? = null,
    @SerializedName("meta") val meta: MetaResponse? = null,
)
