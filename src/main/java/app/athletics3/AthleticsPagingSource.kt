/*
 * Loads numbered pages of athletics scores and schedules for the paging library. Each load asks
 * the list use case for one page using the comma-joined filter ids and the dates string. It maps
 * the returned entries into UI items using the current locale code. Keys are page numbers starting
 * at 1, and the response's totalPages decides where paging stops. The secondary constructor takes
 * its dependencies from the factory by casting them, then registers itself on that factory.
 */
package app.athletics3

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.athletics.model.AthleticsList
import app.schedule.ScheduleLoader as AthleticsListUseCase
import app.athletics2.AthleticsScoreScheduleUI as ScheduleOut
import app.extensions.isSuccess
import app.locale2.CurrentLocaleUseCase as GetCurrentLocaleUseCase
import app.result.Result
import app.result.Success
import app.socket.AthleticsScoreScheduleMapper
import app.socket.map
import athleticsdata.AthleticsDataSourceFactory
import app.extensions.orZero

class AthleticsPagingSource(
    private val getAthleticsListUseCase: AthleticsListUseCase,
    private val getCurrentLocaleUseCase: GetCurrentLocaleUseCase,
    private val mapper: AthleticsScoreScheduleMapper,
    private val filterIds: String,
    private val rawDates: String?,
) : PagingSource<Int, ScheduleOut>() {

    /** The source of the athletics screen's factory, which keeps it as its current source. */
    constructor(factory: AthleticsDataSourceFactory) : this(
        factory.useCase as AthleticsListUseCase,
        factory.primaryDependency as GetCurrentLocaleUseCase,
        factory.secondaryDependency as AthleticsScoreScheduleMapper,
        factory.filterIds.joinToString(","),
        factory.extra
    ) {
        // Every new instance replaces whatever source the factory held before.
        factory.currentSource = this
    }

    /**
     * Works out the key of the page nearest the anchor from its neighbours. A page whose prevKey
     * is 2 gives 3; the first page, with a null prevKey and nextKey 2, gives 1.
     */
    override fun getRefreshKey(state: PagingState<Int, ScheduleOut>): Int? {
        // With no anchor position this returns null, so the refresh load falls back to page 1.
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ScheduleOut> {
        // A null key marks the initial load, which always starts at page 1.
        val currentPage = params.key ?: 1
        val pageSize = params.loadSize
        // A null dates string is sent as an empty string.
        val call: Result<AthleticsList> = getAthleticsListUseCase.loadScoresSchedules(filterIds, rawDates.orEmpty(), currentPage, pageSize)

        // Any failed result becomes an Error that carries a bare Exception with no message.
        return if (call.isSuccess()) {
            val value = (call as Success<AthleticsList>).value
            // The locale code is read on every load, so pages loaded after a locale change are
            // mapped in the new locale.
            val list = mapper.map(value.scoresSchedules, getCurrentLocaleUseCase.getCurrentLocale().code)
            // With pageSize 20, page 3 of 3 gives prevKey 2, nextKey null and itemsBefore 40.
            // itemsBefore assumes every earlier page held exactly pageSize items.
            LoadResult.Page(
                data = list,
                prevKey = if (currentPage <= 1) null else currentPage - 1,
                nextKey = if (currentPage >= value.totalPages) null else currentPage + 1,
                itemsBefore = (if (currentPage <= 1) null else currentPage - 1).orZero() * pageSize,
            )
        } else LoadResult.Error(Exception())
    }
}
