package feedhome

/** The home dashboard's loader under the name the DI code builds it by (createLiveFeedAdapter). */
typealias FeedHomeLoader = app.home.feed2.DashboardFeedLoader
