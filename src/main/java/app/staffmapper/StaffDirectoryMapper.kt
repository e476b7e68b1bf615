package app.staffmapper

import app.pagination2.PageNumberParser
import app.staff.StaffDirectory
import app.staff.StaffMember
import com.branelor.media.dining.provider.repository.remote.api.models.MenusResponse
import com.branelor.media.staff.provider.repository.remote.api.models.StaffDirectoryResponse
import app.event.Event
import app.event.EventsList
import com.branelor.media.events.provider.repository.remote.api.models.EventsListResponse
import java.time.ZonedDateTime
import menusremote.MenuDay
import menusremote.MenuDays

/**
 * Maps a directory response to staff members: the members come from whichever of its lists is
 * present (directory, directories, search results), missing fields become empty strings; the
 * page number comes from the response's meta through [metaMapper].
 */
class StaffDirectoryMapper(private val metaMapper: PageNumberParser) {

    /** The mapper of a menus (kind 0) or events (kind 1) response, each with its own [map]. */
    constructor(metaMapper: PageNumberParser, kind: Int) : this(metaMapper)

    /** A page of menu days; missing fields become empty strings, a missing page count 1. */
    fun map(response: MenusResponse): MenuDays = MenuDays(
        days = response.days.orEmpty().map {
            MenuDay(
                id = it.id ?: 0L,
                date = it.date.orEmpty(),
                title = it.title.orEmpty(),
                subtitle = it.subtitle.orEmpty(),
                note = it.note.orEmpty(),
            )
        },
        pageCount = response.pageCount ?: 1,
    )

    /** A page of events; missing fields become empty, a start or end that doesn't parse null. */
    internal fun map(response: EventsListResponse): EventsList = EventsList(
        events = response.events.orEmpty().map {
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
        totalPages = metaMapper.getPageNumber(response.meta),
    )

    private fun parseDateTime(text: String): ZonedDateTime? =
        try { ZonedDateTime.parse(text) } catch (e: Exception) { null }

    fun map(response: StaffDirectoryResponse): StaffDirectory {
        val members = response.directory ?: response.directories ?: response.results ?: emptyList()
        return StaffDirectory(
            ArrayList(
                members.map {
                    StaffMember(
                        id = it.id ?: 0L,
                        avatar = it.avatar.orEmpty(),
                        first = it.first.orEmpty(),
                        last = it.last.orEmpty(),
                        fullName = it.fullName.orEmpty(),
                        email = it.email.orEmpty(),
                        phoneNumber = it.phoneNumber.orEmpty(),
                        link = it.link.orEmpty(),
                        title = it.title.orEmpty(),
                        department = it.department.orEmpty(),
                        filterColor = it.filterColor.orEmpty(),
                    )
                }
            ),
            metaMapper.getPageNumber(response.meta),
        )
    }
}
