/*
 * Fetches one page of events for the current section from the remote wrapper and, on success,
 * returns the list with every event's start and end times moved into the current school's time
 * zone. Failures are returned unchanged; a success value is cast to EventsList before its events
 * are rewritten.
 */
package app.events

import app.event.EventsList
import app.data.source.RemoteWrapper
import app.result.Failure
import app.result.Success
import school.CurrentSchoolUseCase
import school.CurrentSectionHolder as CurrentSectionUseCase

class EventListBuilder(
    currentSchoolUseCase: CurrentSchoolUseCase,
    private val currentSectionUseCase: CurrentSectionUseCase,
    private val eventsRepository: RemoteWrapper
) {
    private val currentSchool = currentSchoolUseCase

    suspend fun fetchEvents(
        searchInput: Long?,
        order: String?,
        pageNo: Int,
        pageSize: Int
    ): Any? {
        // The section is read on every call, so a section change takes effect on the next fetch.
        val sectionId = currentSectionUseCase.getCurrentSection().id

        return when (val result = eventsRepository.getEvents(
            sectionId = sectionId,
            searchTerm = searchInput,
            order = order,
            pageNo = pageNo,
            pageSize = pageSize
        )) {

            is Failure -> result

            is Success<*> -> (result.value as EventsList).run {

                // withZoneSameInstant keeps the moment and changes only the zone, so 12:00 UTC
                // becomes 13:00 in a UTC+1 school zone; null times stay null.
                val customTimeZone = currentSchool().timeZone

                (
                    Success(
                        copy(
                            events = events.map {
                                it.copy(
                                    startDateTime = it.startDateTime?.withZoneSameInstant(customTimeZone),
                                    endDateTime = it.endDateTime?.withZoneSameInstant(customTimeZone)
                                )
                            }
                        )
                    )
                )
            }
        }
    }
}
