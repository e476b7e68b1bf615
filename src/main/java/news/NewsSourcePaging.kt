package news

import config.SourceConfig
import newsdata.NewsPagingSource

/** The news paging branch's form of the source: [source]'s articles for [filterId]; the list maps them itself. */
@Suppress("UNUSED_PARAMETER")
fun NewsSource(source: NewsSource, config: SourceConfig, filterId: Long?): NewsPagingSource = NewsPagingSource(source, filterId)
