package eventsremote

import app.events.remote.EventsApi
import app.event.EventsList
import app.result.ErrorDetail
import app.result.Failure
import app.result.Result
import app.result.Success
import remoteapi.EventMapper

/**
 * Events of a section from the server, optionally of one filter ([searchTerm]) and from one date
 * ([order], yyyy-MM-dd) on; a thrown call, a non-2xx answer or an empty body is a Failure.
 */
class EventsRemote(private val api: EventsApi, private val mapper: EventMapper) {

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
        return Success(mapper.map(body))
    }
}
