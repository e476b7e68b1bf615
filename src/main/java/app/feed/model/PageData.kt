package app.feed.model

/** One page of the combined feed with the feed's page count. */
data class PageData(
    val items: List<FeedItem>,
    val totalPages: Int,
)
