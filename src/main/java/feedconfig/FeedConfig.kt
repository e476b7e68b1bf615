package feedconfig

/** The live feed's mapper, under the name the live feed paging branch casts to. */
typealias FeedConfig = app.remote.LiveFeedMapper
