/*
 * Supplies pages of active forms to the Paging library. load asks the use case for one page
 * number, filtered by search, maps the forms, and computes neighbour keys from totalPages.
 * getRefreshKey recovers the page nearest the scroll anchor after invalidation.
 */
package app.forms4

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.result.Success
import forms.v2.visibility.GetActiveFormsV2OnFormsPageUseCase
import mapping.ActiveFormMapper
import app.extensions.orZero

class ActiveFormsPagingSource(
    private val getActiveFormsV2OnFormsPageUseCase: GetActiveFormsV2OnFormsPageUseCase,
    private val mapper: ActiveFormMapper,
    private val search: String,
) : PagingSource<Int, Any>() {

    /**
     * Neighbour keys are one off the anchored page, so a prevKey of 2 gives 3. On the first page,
     * where prevKey is null, a nextKey of 2 gives 1. The result is null while there is no anchor
     * yet.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            (anchorPage?.prevKey?.inc())
                ?: (anchorPage?.nextKey?.dec())
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        // A null key means the initial load, which starts at page 1, so pages are 1-based.
        val pageNumber = params.key ?: 1

        // Any result that is not a Success becomes a LoadResult.Error holding a bare Exception, so
        // the cause is not passed on.
        return when (val response = getActiveFormsV2OnFormsPageUseCase.loadMobileVisibility(search, pageNumber, params.loadSize)) {
            is Success -> {
                val pageData = response.value
                val forms = mapper.map(pageData.forms)

                // Keys stop at the ends: page 1 has no prevKey, and a page at or past totalPages
                // has no nextKey, so with totalPages 3, loading page 3 ends appending. For page 3
                // with loadSize 20, itemsBefore is (3-1)*20 = 40.
                LoadResult.Page(
                    data = forms,
                    prevKey = if (pageNumber <= 1) null else pageNumber.dec(),
                    nextKey = if (pageNumber >= pageData.totalPages) null else pageNumber.inc(),
                    // Items on all pages before this one; zero for the first page
                    itemsBefore = (pageNumber.dec().takeIf { it > 0 }.orZero() * params.loadSize)
                )
            }

            else -> LoadResult.Error(Exception())
        }
    }
}
