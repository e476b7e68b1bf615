package feed

/** A combined feed row (app.feed.model.FeedItem), under the name the shared item callback's type 22 reads it by. */
typealias LiveFeedItem = app.feed.model.FeedItem
