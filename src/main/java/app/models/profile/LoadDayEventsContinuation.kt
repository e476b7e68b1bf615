/*
 * Fetches the dates with events for one key and records them under that key in the view model's
 * eventsByDate map, which observeDates flattens into one list. LoadDayEventsContinuation runs the
 * same call as a coroutine block.
 */
package app.models.profile

import app.calendar2.CalendarDates
import app.result.Success
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun loadDayEvents(
    viewModel: CalendarViewModel,
    dates: List<Any?>,
    dayIndex: Int
) {
    val result = viewModel.datesUseCase.getDates(dates, dayIndex)
    // A failed result still stores an empty list, which replaces any earlier list for that key.
    if (result !is Success<*>) {
        val map = viewModel.eventsByDate.value
        map?.put(dayIndex, emptyList())
        // Reassigning the same map instance is what notifies observers, and setValue must run on
        // the main thread.
        viewModel.eventsByDate.value = map
    } else {
        val map = viewModel.eventsByDate.value
        val calendarDates = (result as Success<*>).value as CalendarDates
        map?.put(dayIndex, calendarDates.dates.map { it.date })
        viewModel.eventsByDate.value = map
    }
}

/** A page's day events, as LaunchPageLoadContinuation launches them: [loadDayEvents] for its dates. */
class LoadDayEventsContinuation(
    private val viewModel: CalendarViewModel,
    private val dates: List<Any?>,
    private val pageIndex: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadDayEvents(viewModel, dates, pageIndex)
}
