/*
 * Loads the live feed in pages for Android Paging by asking the use case for a 1-based page and
 * mapping the result into items. load fetches one page, then works out the keys of the pages on
 * either side and how many items come before it. getRefreshKey turns a scroll position back into a
 * page key after the data is invalidated. Any result that is not a success becomes an error page.
 */
package app.livefeed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.extensions.orZero
import app.livefeed2.LiveFeedListUseCase
import livefeedmodel.LiveFeedItem
import app.remote.LiveFeedMapper
import app.result.Success
import app.extensions.isSuccess
import livefeed2.LiveFeedList

class LiveFeedPagingSource(
    private val getLiveFeedListUseCase: LiveFeedListUseCase,
    private val mapper: LiveFeedMapper,
    private val sourceId: Long?
) : PagingSource<Int, LiveFeedItem>() {

    override fun getRefreshKey(state: PagingState<Int, LiveFeedItem>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // A page's key is one more than its prevKey, e.g. prevKey 2 gives 3; the first page
            // has no prevKey, so its nextKey 2 gives 1.
            anchorPage?.prevKey?.inc() ?: anchorPage?.nextKey?.dec()
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LiveFeedItem> {
        // A null key means the initial load, which starts at page 1.
        val currentPageNumber = params.key ?: 1
        val result =
            getLiveFeedListUseCase.fetchLiveFeed(sourceId, currentPageNumber, params.loadSize)
        if (!result.isSuccess()) {
            return LoadResult.Error(Exception())
        }
        val liveFeedList = (result as Success<LiveFeedList>).value
        val items = mapper.convert(liveFeedList.liveFeed)
        val totalPages = liveFeedList.totalPages
        // Page 3 with loadSize 20 of 5 total pages gives prevKey 2, nextKey 4 and itemsBefore 40;
        // page 1 has no prevKey and page 5 has no nextKey, which ends loading in that direction.
        return LoadResult.Page(
            data = items,
            prevKey = currentPageNumber.takeIf { it > 1 }?.dec(),
            nextKey = currentPageNumber.takeIf { it < totalPages }?.inc(),
            // Pages are 1-based, so everything on the earlier pages comes before this one
            itemsBefore = params.loadSize * (currentPageNumber.takeIf { it > 1 }?.dec()).orZero()
        )
    }
}
