package datasource

import app.locale2.CurrentLocaleUseCase
import calendar.DayPagingSource
import kotlinx.coroutines.flow.MutableStateFlow
import menususecase.GetMenusUseCase

/**
 * Makes the dining menu's paging source for a dining section ([contentId], null for the open one);
 * the last one made is kept in [state] so a refresh can invalidate it. The DI code
 * (createMenusViewModel) sets [useCase], [dependency] (the locale use case) and [state];
 * createMenusFactory sets the chat's repository as [dependency] and its [mapper].
 */
class DiningDataSourceFactory {
    lateinit var useCase: GetMenusUseCase
    var dependency: Any? = null
    lateinit var state: MutableStateFlow<DayPagingSource?>
    var mapper: Any? = null
    var contentId: Long? = null

    fun create(): DayPagingSource =
        DayPagingSource(useCase, dependency as CurrentLocaleUseCase, contentId).also { state.value = it }
}
