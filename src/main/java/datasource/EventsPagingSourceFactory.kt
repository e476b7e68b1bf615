package datasource

import app.events.EventListBuilder
import app.locale2.CurrentLocaleUseCase
import app.mapper.EventToEventUiMapper
import calendar.events.EventsPagingSource

/**
 * Makes the events list's paging source for the chosen date ([searchText], yyyy-MM-dd: that day and
 * later) and filter ([filterId]); the last one made is kept in [pagingSource] so a change can
 * invalidate it.
 */
class EventsPagingSourceFactory(
    private val eventListBuilder: EventListBuilder,
    private val mapper: EventToEventUiMapper,
    private val currentLocaleUseCase: CurrentLocaleUseCase,
) {
    var searchText: String? = null
    var filterId: Long? = null
    var pagingSource: EventsPagingSource? = null

    fun create(): EventsPagingSource =
        EventsPagingSource(eventListBuilder, mapper, currentLocaleUseCase, searchText, filterId)
            .also { pagingSource = it }
}
