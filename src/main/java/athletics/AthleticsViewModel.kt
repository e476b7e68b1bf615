package athletics

import app.athletics3.AthleticsPagingSource
import app.events.EventListBuilder
import app.locale2.CurrentLocaleUseCase
import app.mapper.EventToEventUiMapper
import calendar.events.EventsPagingSource

/**
 * The athletics and events lists' paging-source factory. The DI code sets [useCase] (athletics:
 * the ScheduleLoader; events: the EventListBuilder) and two dependencies (athletics: the locale
 * use case, then the mapper; events: the mapper, then the locale use case). Athletics: the
 * selected filters ([items], sent joined by commas as the sport) and date text ([extra], the
 * season), the last source made in [currentSource]. Events: the chosen date ([searchText], that
 * day and later) and filter ([filterId]), the last source made in [pagingSource].
 */
class AthleticsViewModel {
    lateinit var useCase: Any
    var primaryDependency: Any? = null
    var secondaryDependency: Any? = null
    var items: MutableList<String> = ArrayList()
    var extra: String? = null
    var currentSource: AthleticsPagingSource? = null
    var searchText: String? = null
    var filterId: Long? = null
    var pagingSource: EventsPagingSource? = null

    /** The athletics screen's name for [items]. */
    val filterIds: MutableList<String> get() = items

    /** The events list's source. */
    fun create(): EventsPagingSource = EventsPagingSource(
        useCase as EventListBuilder,
        primaryDependency as EventToEventUiMapper,
        secondaryDependency as CurrentLocaleUseCase,
        searchText,
        filterId
    ).also { pagingSource = it }
}
