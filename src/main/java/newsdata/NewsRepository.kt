package newsdata

/** The news source, under the name the news paging branch casts to. */
typealias NewsRepository = news.NewsSource
