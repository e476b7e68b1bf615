/*
 * Feeds Paging 3 with feed items one page at a time, keyed by 1-based page numbers. load asks the
 * use case for one page and builds the previous and next keys from the current page and the
 * totalPages it reports. getRefreshKey picks a page near the anchor to restart from after
 * invalidation. Any result that is not a Success becomes a LoadResult.Error.
 */
package app.coroutines.state2

import app.feed.usecase.GetValsaLinUseCase
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.feed.model.FeedItem
import app.feed.model.PageData
import app.result.Success

class ValsaLinPagingSource(
    private val getValsaLinUseCase: GetValsaLinUseCase,
    private val feedId: Long?,
) : PagingSource<Int, FeedItem>() {
    /**
     * Recovers the number of the page closest to the anchor as prevKey + 1, or failing that
     * nextKey - 1. For example, a prevKey of 2 gives page 3. With no anchor it returns null, so
     * loading restarts at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, FeedItem>): Int? =
        state.anchorPosition?.let { anchorPosition ->
            val closestPage = state.closestPageToPosition(anchorPosition)
            closestPage?.prevKey?.let { it.plus(1) }
                ?: closestPage
                    ?.nextKey
                    ?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FeedItem> {
        // Pages are 1-based; a missing key loads the first page
        val currentPage = params.key ?: 1

        return when (
            val result =
                getValsaLinUseCase.loadFeedPage(
                    feedId = feedId,
                    pageParam = currentPage,
                    limit = params.loadSize,
                )
        ) {
            is Success<*> -> {
                // This is an unchecked cast. A Success holding anything but PageData throws
                // ClassCastException here.
                val pageData = result.value as PageData

                // itemsBefore counts earlier items as (currentPage - 1) × loadSize. For example,
                // page 3 with loadSize 20 gives 40, and page 1 gives 0.
                LoadResult.Page(
                    data = pageData.items,
                    prevKey =
                        if (currentPage >
                            1
                        ) {
                            currentPage.minus(
                                1,
                            )
                        } else {
                            null
                        },
                    nextKey =
                        if (currentPage <
                            pageData.totalPages
                        ) {
                            // Paging stops at totalPages. For example, page 5 of 5 gets a null
                            // nextKey, so no further append is requested.
                            currentPage.plus(1)
                        } else {
                            null
                        },
                    itemsBefore = ((if (currentPage > 1) currentPage - 1 else null) ?: 0) * params.loadSize,
                )
            }
            else -> LoadResult.Error(Exception())
        }
    }
}
