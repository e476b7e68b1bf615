package app.calendar2

import com.branelor.calendar.provider.repository.remote.api.models.CalendarDatesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Media API for the days of a section that have events (of one filter, if given). */
interface CalendarApi {
    @GET("v2/s/{section}/calendars.json")
    suspend fun getCalendarDates(@Path("section") sectionId: Long, @Query("filter_id") filterId: Long?): Response<CalendarDatesResponse>
}
