package datasource

import app.locale2.CurrentLocaleUseCase
import calendar.DayPagingSource
import menususecase.GetMenusUseCase

/**
 * Makes the dining menu's paging source for a dining section ([contentId], null for the open one);
 * the last one made is kept in [pagingSource] so a refresh can invalidate it.
 */
class DiningDataSourceFactory(
    private val getMenusUseCase: GetMenusUseCase,
    private val currentLocaleUseCase: CurrentLocaleUseCase,
) {
    var contentId: Long? = null
    var pagingSource: DayPagingSource? = null

    fun create(): DayPagingSource =
        DayPagingSource(getMenusUseCase, currentLocaleUseCase, contentId).also { pagingSource = it }
}
