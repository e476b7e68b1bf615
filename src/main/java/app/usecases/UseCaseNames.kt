package app.usecases

/** The news list's use case over the latest news: the news paging-source factory. */
typealias ListUseCase = newsdata.NewsDataSourceFactory

/** The notifications' messages use case: the message repository holder. */
typealias MessagesUseCase = runtime.MessageRepositoryHolder
