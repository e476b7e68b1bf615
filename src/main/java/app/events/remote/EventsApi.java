/*
 * Retrofit suspend endpoint for one page of a section's events. The section id fills the path and
 * the other values go as query parameters, with a null filterId left out. The caller gets the raw
 * Response.
 */
package app.events.remote;

import com.branelor.media.events.provider.repository.remote.api.models.EventsListResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Path;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface EventsApi {
    @GET("v2/s/{events_section_id}/events.json")
    Object getEvents(
            @Path("events_section_id") long sectionId,
            @Query("filter_id") Long filterId,
            @Query("date") String date,
            @Query("page_no") int pageNo,
            @Query("page_size") int pageSize,
            Continuation<? super Response<EventsListResponse>> continuation);
}
