package app.remote

import app.pagination2.PageNumberParser
import livefeed2.LiveFeed
import livefeedmodel.LiveFeedAttachment
import livefeedmodel.LiveFeedItem

/**
 * Mapping helpers of the live feed: the meta mapper reads the page count of a response, and
 * [convert] turns posts into list items.
 */
class LiveFeedMapper(val metaMapper: PageNumberParser) {

    /** The avatar's initials are drawn from the author's name, so the name is handed on. */
    fun convert(feeds: List<LiveFeed>): List<LiveFeedItem> =
        feeds.map { feed ->
            LiveFeedItem(
                id = feed.id,
                title = feed.author,
                subtitle = feed.timeAgo,
                description = feed.status,
                avatarUrl = feed.avatar,
                initials = feed.author,
                images = feed.liveFeedImages.map { it.url },
                attachments = feed.liveFeedImages.map {
                    LiveFeedAttachment(it.id, it.url, it.altText, it.width, it.height)
                },
            )
        }
}
