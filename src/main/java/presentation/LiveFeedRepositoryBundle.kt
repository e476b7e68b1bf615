package presentation

/** The live feed's data source factory, under the name the DI code builds it by (createLiveFeedService). */
typealias LiveFeedRepositoryBundle = datasource.LiveFeedDataSourceFactory
