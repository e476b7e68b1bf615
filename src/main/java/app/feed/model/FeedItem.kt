package app.feed.model

import livefeed2.LiveFeedImage as FeedImageUI

/**
 * An entry of the combined feed (a live feed post unless it is an [ArticleItem]); [expanded] is
 * the row's open/closed state, kept on the item so it survives rebinding.
 */
open class FeedItem(
    val id: Long,
    val title: String,
    val content: String,
    val contentText: String,
    val badge: String,
    val timeStampDescription: String,
    val authorId: String,
    val authorProfileImageUrl: String,
    val feedImageUrl: String,
    val originalUrl: String,
    val feedImages: List<FeedImageUI>,
    val galleryImages: List<String>,
    val coverImage: String,
) {
    var expanded: Boolean = false
}

/** A news article in the combined feed. */
class ArticleItem(
    id: Long,
    title: String,
    content: String,
    contentText: String,
    badge: String,
    timeStampDescription: String,
    authorId: String,
    authorProfileImageUrl: String,
    feedImageUrl: String,
    originalUrl: String,
    feedImages: List<FeedImageUI>,
    galleryImages: List<String>,
    coverImage: String,
) : FeedItem(
    id, title, content, contentText, badge, timeStampDescription, authorId, authorProfileImageUrl,
    feedImageUrl, originalUrl, feedImages, galleryImages, coverImage,
)
