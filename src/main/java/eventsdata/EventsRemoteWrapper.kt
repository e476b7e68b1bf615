package eventsdata

import app.event.Event
import app.event.EventsList
import app.events.remote.EventsApi
import app.pagination2.PageNumberParser
import app.result.ErrorDetail
import app.result.Failure
import app.result.Result
import app.result.Success
import java.time.ZonedDateTime

/**
 * Events of a section from the server, optionally of one filter ([searchTerm]) and from one date
 * ([order], yyyy-MM-dd) on; a thrown call, a non-2xx answer or an empty body is a Failure.
 */
class EventsRemoteWrapper(private val api: EventsApi) {

    internal suspend fun getEvents(
        sectionId: Long,
        searchTerm: Long?,
        order: String?,
        pageNo: Int,
        pageSize: Int,
    ): Result<EventsList> {
        val response = try {
            api.getEvents(sectionId, searchTerm, order, pageNo, pageSize)
        } catch (e: Exception) {
            return Failure(ErrorDetail)
        }
        if (!response.isSuccessful) return Failure(ErrorDetail)
        val body = response.body() ?: return Failure(ErrorDetail)
        return Success(
            EventsList(
                events = body.events.orEmpty().map {
                    Event(
                        id = it.id ?: 0L,
                        title = it.title.orEmpty(),
                        venue = it.venue.orEmpty(),
                        description = it.description.orEmpty(),
                        allDay = it.allDay == true,
                        latitude = it.latitude.orEmpty(),
                        longitude = it.longitude.orEmpty(),
                        startDateTime = it.startAt?.let(::parseDateTime),
                        endDateTime = it.endAt?.let(::parseDateTime),
                    )
                },
                totalPages = PageNumberParser.getPageNumber(body.meta),
            )
        )
    }

    private fun parseDateTime(text: String): ZonedDateTime? =
        try { ZonedDateTime.parse(text) } catch (e: Exception) { null }
}
