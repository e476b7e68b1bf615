package app.notifications.model

import app.news2.NewsArticle

/** One page of notifications (shaped like news articles) with the page count. */
data class NotificationsPage(
    val notifications: List<NewsArticle>,
    val totalPages: Int,
)
