/*
 * Loads pages of menu days for Paging and turns each day into an AlertItem whose weekday, month
 * and day-of-month strings are formatted in the current locale. Page keys start at 1. Any
 * unsuccessful use-case result becomes LoadResult.Error. The neighbouring keys come from the page
 * number and the response's pageCount.
 */
package calendar

import app.result.Success
import menususecase.GetMenusUseCase
import menusremote.MenuDays
import app.result.Result
import app.ui2.formatDate
import items.AlertItem
import app.locale2.CurrentLocaleUseCase as GetCurrentLocaleUseCase
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.extensions.isSuccess
import app.extensions.orZero

class DayPagingSource(
    private val getMenusUseCase: GetMenusUseCase,
    private val getCurrentLocaleUseCase: GetCurrentLocaleUseCase,
    private val contentId: Long?
) : PagingSource<Int, AlertItem>() {

    /**
     * The page nearest the anchor is found, and its own key is recovered from a neighbour key. For
     * example, prevKey 2 gives 3, or nextKey 4 gives 3 when there is no prevKey.
     */
    override fun getRefreshKey(state: PagingState<Int, AlertItem>): Int? =
        state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { page ->
                page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
            }
        }

    override suspend fun load(request: LoadParams<Int>): LoadResult<Int, AlertItem> {
        // A null key on the first load starts at page 1.
        val currentPage = request.key ?: 1
        val pageSize = request.loadSize

        val menus = getMenusUseCase.execute(
            contentId = contentId,
            page = currentPage,
            pageSize = pageSize
        )
        if (!menus.isSuccess()) {
            // The underlying failure is not passed on; Paging only sees a bare exception.
            return LoadResult.Error(Exception())
        }

        // The cast relies on isSuccess meaning the result is a Success.
        val dataResponse = (menus as Success<MenuDays>).value
        val locale = getCurrentLocaleUseCase.getCurrentLocale().code
        val list = dataResponse.days.map {
            AlertItem(
                id = it.id,
                title = it.title,
                description = it.subtitle,
                alert = it.note,
                day = formatDate(it.date, "EEE", locale),
                month = formatDate(it.date, "MMM", locale),
                number = formatDate(it.date, "dd", locale)
            )
        }

        // Example: page 3 with loadSize 20 gives prevKey 2 and itemsBefore 40. nextKey is 4 only
        // when pageCount is above 3; on the last page it is null and paging stops.
        return LoadResult.Page(
            data = list,
            prevKey = currentPage.takeIf { it > 1 }?.plus(-1),
            nextKey = currentPage.takeIf { it < dataResponse.pageCount }?.plus(1),
            itemsBefore = currentPage.takeIf { it > 1 }?.plus(-1).orZero() * pageSize,
            // item count after this page is unknown
            itemsAfter = Int.MIN_VALUE
        )
    }
}
