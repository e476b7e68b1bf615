package datasource

import androidx.paging.PagingSource
import app.livefeed.LiveFeedPagingSource
import app.livefeed2.LiveFeedListUseCase
import app.pagination2.PageNumberParser
import app.remote.LiveFeedMapper
import common.ViewCompatListener
import livefeedmodel.LiveFeedItem

/**
 * Makes the live feed's paging source for the source filter [sourceId] (null: every post; set by
 * the view model's setFilter); the last one made is kept in [pagingSource] so a refresh or a new
 * filter can invalidate it. The DI code (createLiveFeedService) sets [getLiveFeedListUseCase] and
 * [mapper], the live feed's module object, after building it.
 */
class LiveFeedDataSourceFactory {
    lateinit var getLiveFeedListUseCase: LiveFeedListUseCase
    lateinit var mapper: ViewCompatListener
    var sourceId: Long? = null
    var pagingSource: PagingSource<Int, LiveFeedItem>? = null

    fun createDataSource(): PagingSource<Int, LiveFeedItem> =
        LiveFeedPagingSource(getLiveFeedListUseCase, LiveFeedMapper(PageNumberParser), sourceId).also { pagingSource = it }
}
