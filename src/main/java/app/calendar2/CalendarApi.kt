package app.calendar2

import com.branelor.calendar.provider.repository.remote.api.models.CalendarDatesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** Media API for the days of a section that have events. */
interface CalendarApi {
    @GET("v2/s/{section}/calendars.json")
    suspend fun getCalendarDates(@Path("section") sectionId: Long): Response<CalendarDatesResponse>
}
