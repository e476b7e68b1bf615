package app.feed.models

/** An event row's item, under the name ClickHandler's variant 4 casts it to. */
typealias FeedItem = app.calendar.EventUI
