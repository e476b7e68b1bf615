package datasource

import androidx.paging.PagingSource
import app.livefeed.LiveFeedPagingSource
import app.livefeed2.LiveFeedListUseCase
import app.remote.LiveFeedMapper
import livefeedmodel.LiveFeedItem

/**
 * Makes the live feed's paging source for the source filter [sourceId] (null: every post; set by
 * the view model's setFilter); the last one made is kept in [pagingSource] so a refresh or a new
 * filter can invalidate it.
 */
class LiveFeedDataSourceFactory(
    private val useCase: LiveFeedListUseCase,
    private val mapper: LiveFeedMapper,
) {
    var sourceId: Long? = null
    var pagingSource: PagingSource<Int, LiveFeedItem>? = null

    fun createDataSource(): PagingSource<Int, LiveFeedItem> =
        LiveFeedPagingSource(useCase, mapper, sourceId).also { pagingSource = it }
}
