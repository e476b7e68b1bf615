package athleticsdata

import app.athletics3.AthleticsPagingSource
import app.locale2.CurrentLocaleUseCase
import app.schedule.ScheduleLoader
import app.socket.AthleticsScoreScheduleMapper

/**
 * Makes the athletics list's paging source for the selected filters ([filterIds], sent joined by
 * commas as the sport) and date text ([extra], sent as the season); the last one made is kept in
 * [currentSource] so a change can invalidate it.
 */
class AthleticsDataSourceFactory(
    private val scheduleLoader: ScheduleLoader,
    private val currentLocaleUseCase: CurrentLocaleUseCase,
    private val mapper: AthleticsScoreScheduleMapper,
) {
    val filterIds: MutableList<String> = ArrayList()
    var extra: String? = null
    var currentSource: AthleticsPagingSource? = null

    fun create(): AthleticsPagingSource =
        AthleticsPagingSource(scheduleLoader, currentLocaleUseCase, mapper, filterIds.joinToString(","), extra)
            .also { currentSource = it }
}
