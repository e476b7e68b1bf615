package datasource

import androidx.paging.PagingSource
import app.livefeed.LiveFeedPagingSource
import app.livefeed2.LiveFeedListUseCase
import app.remote.LiveFeedMapper
import livefeedmodel.LiveFeedItem

/**
 * Makes the live feed's paging source, starting after [sourceId] (null for the newest); the last
 * one made is kept in [pagingSource] so a refresh can invalidate it.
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
