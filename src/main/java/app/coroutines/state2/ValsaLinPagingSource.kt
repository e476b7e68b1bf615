package app.coroutines.state2

import app.feed.usecase.GetValsaLinUseCase
import app.paging.DataSource
import app.paging.LoadError
import app.paging.LoadPage
import app.paging.LoadRequest
import app.paging.LoadResult
import app.paging.PagingState
import app.result.Success

class ValsaLinPagingSource(
    private val getValsaLinUseCase: GetValsaLinUseCase,
    private val feedId: Long?,
) : DataSource<Int, FeedItem>() {
    override fun getRefreshKey(state: PagingState<Int, FeedItem>): Int? =
        state.anchorPosition?.let { anchorPosition ->
            val closestPage = state.closestPageToPosition(anchorPosition)
            closestPage?.prevKey?.let { it.plus(1) }
                ?: closestPage
                    ?.nextKey
                    ?.minus(1)
        }

    override suspend fun load(params: LoadRequest<Int>): LoadResult<Int, FeedItem> {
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
                val pageData = result.value

                LoadPage(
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
                            currentPage.plus(1)
                        } else {
                            null
                        },
                    itemsBefore = ((if (currentPage > 1) currentPage - 1 else null) ?: 0) * params.loadSize,
                )
            }
            else -> LoadError(Exception())
        }
    }
}
