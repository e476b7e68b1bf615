/*
 * Feeds Paging the combined feed page by page: each load fetches one page for the filter, turning
 * a success into a page with neighbour keys and anything else into a load error.
 */
package com.branelor.media.combined.feed.ui

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.feed.model.FeedItem
import app.feed.model.PageData
import app.feed.usecase.GetValsaLinUseCase
import app.result.Success

/** The combined feed's pages (1-based) for one filter (null: all), [pageSize] entries each. */
class ValsaLinPagingSource(
    private val useCase: GetValsaLinUseCase,
    private val filterId: Long?,
    private val pageSize: Int,
) : PagingSource<Int, FeedItem>() {

    /**
     * With no refresh key, a refresh finds a null key and starts again at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, FeedItem>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FeedItem> {
        val page = params.key ?: 1
        val result = useCase.loadFeedPage(filterId, page, pageSize)
        if (result !is Success<*>) return LoadResult.Error(IllegalStateException("The combined feed could not be loaded"))
        val data = result.value as PageData
        // Page 3 of 5 gets keys 2 and 4; page 5, or an empty page, has no next key, which ends the
        // list.
        return LoadResult.Page(
            data = data.items,
            prevKey = if (page > 1) page - 1 else null,
            nextKey = if (page < data.totalPages && data.items.isNotEmpty()) page + 1 else null,
        )
    }
}
