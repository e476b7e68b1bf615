package app.usecase

import app.calendar2.CalendarApi
import app.calendar2.CalendarDate
import app.calendar2.CalendarDates
import app.result.ErrorDetail
import app.result.Failure
import app.result.Result
import app.result.Success
import school.CurrentSectionHolder
import kotlin.coroutines.cancellation.CancellationException

/**
 * The days of one year that have events in the open section, in date order; a filter id in the
 * calendar's selection (the events screen's filter) keeps that filter's days alone.
 */
class GetDatesWithEventsUseCase(
    private val currentSectionHolder: CurrentSectionHolder,
    private val api: CalendarApi,
) {

    /** The API as the DI code hands it on (createSessionClient), in its remote source and wrapper. */
    constructor(currentSectionHolder: CurrentSectionHolder, remote: app.database.ServiceWrapper) :
        this(currentSectionHolder, (remote.target as sessionremote.SessionRemoteDataSource).api)

    suspend fun getDates(selection: List<Any?>, year: Int): Result<CalendarDates> {
        val response = try {
            api.getCalendarDates(currentSectionHolder.getCurrentSection().id, selection.firstOrNull() as? Long)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Failure(ErrorDetail)
        }
        if (!response.isSuccessful) return Failure(ErrorDetail)
        val dates = response.body()?.datesMap?.dates ?: return Failure(ErrorDetail)
        return Success(
            CalendarDates(
                dates.filter { (day, count) -> day.startsWith("$year-") && count > 0 }
                    .toSortedMap()
                    .map { (day, count) -> CalendarDate(day, count) }
            )
        )
    }
}
