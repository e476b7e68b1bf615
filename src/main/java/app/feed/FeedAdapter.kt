package app.feed

/**
 * The events list's adapter and row, under the names ClickHandler's variant 4 (a tapped event row,
 * EventsAdapter) casts them to.
 */
typealias FeedAdapter = app.events.ui.EventsAdapter

typealias FeedViewHolder = app.events.ui.EventViewHolder
