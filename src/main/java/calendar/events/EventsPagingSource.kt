/*
 * Loads events for one calendar page by page from EventListBuilder and turns each into an EventUi
 * for the Paging library. load uses the 1-based page key and loadSize, formats start and end times
 * with the current locale, and sets the neighbour keys from totalPages. getRefreshKey finds a page
 * number near the last viewed position.
 */
package calendar.events

import app.calendar.EventUI as EventUi

import app.ui2.UiSupport
import app.event.EventsList
import app.result.Success

import app.events.EventListBuilder

import app.extensions.isSuccess

import app.locale2.CurrentLocaleUseCase

import app.mapper.EventToEventUiMapper

import app.extensions.orZero

import androidx.paging.PagingSource
import androidx.paging.PagingState

class EventsPagingSource(private val getEventsUseCase: EventListBuilder,
    private val mapper: EventToEventUiMapper,
    private val getCurrentLocaleUseCase: CurrentLocaleUseCase,
    private val calendarKey: String?,
    private val calendarId: Long?) : PagingSource<Int, EventUi>() {

    override fun getRefreshKey(state: PagingState<Int, EventUi>):Int? {
        // Takes the closest page's prevKey plus one, which is that page's own number; if it has no
        // prevKey, it takes nextKey minus one instead. For example, prevKey 2 gives 3. With no
        // anchor, the result is null.
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.prevKey?.plus(1)?:
            state.closestPageToPosition(anchor)?.nextKey?.minus(1)
        }
    }
  override suspend fun load(params: LoadParams<Int>): LoadResult<Int, EventUi> {
    // The first load has no key, so it starts at page 1.
    val page = params.key ?: 1
    val pageSize = params.loadSize

    val result = getEventsUseCase.fetchEvents(calendarId, calendarKey, page, pageSize)
    // Any result that is not Success becomes an Error holding a plain Exception with no message.
    if (result !is Success<*>) return LoadResult.Error(Exception())

    // Expects the Success value to be an EventsList; any other type makes this cast throw.
    val eventList = result.value as EventsList
    val localeCode = getCurrentLocaleUseCase.getCurrentLocale().code
    // A missing date time gives empty date strings, 0 millis and an empty zone id. For example,
    // timeInterval reads "9:00 AM - 10:30 AM", or " - " when both times are missing.
    val eventUiList = eventList.events.map { event ->
      EventUi(
              id = event.id,
              title = event.title,
              venue = event.venue,
              description = event.description,
              all_day = event.allDay,
              latitude = event.latitude,
              longitude = event.longitude,
              startDate = event.startDateTime?.let { UiSupport.formatDateTime(it, "MMM d", localeCode) }
                  ?: "",
              endDate = event.endDateTime?.let { UiSupport.formatDateTime(it, "MMM d", localeCode) }
                  ?: "",
              timeInterval = "${event.startDateTime?.let { UiSupport.formatDateTime(it, "h:mm a", localeCode) } ?: ""} - ${event.endDateTime?.let { UiSupport.formatDateTime(it, "h:mm a", localeCode) } ?: ""}",
              startDateTimeMillis = event.startDateTime?.toInstant()?.toEpochMilli().orZero(),
              startDateTimeTimeZone = event.startDateTime?.zone?.id?:"",
              endDateTimeMillis = event.endDateTime?.toInstant()?.toEpochMilli().orZero(),
              endDateTimeTimeZone = event.endDateTime?.zone?.id?:""
      )
    }

    // itemsBefore is (page - 1) * pageSize, so page 3 with size 20 gives 40 and page 1 gives 0.
    // nextKey becomes null once page reaches totalPages.
    return LoadResult.Page(
      data = eventUiList,
      prevKey = if (page > 1) page - 1 else null,
      nextKey = if (page < eventList.totalPages) page + 1 else null,
      itemsBefore = (if (page > 1) page - 1 else null).orZero() * pageSize
    )
  }
}
