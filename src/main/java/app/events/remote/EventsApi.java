package app.events.remote;

import com.branelor.media.events.provider.repository.remote.api.models.EventsListResponse;

import kotlin.coroutines.Continuation;

import qg.V_2;

import retrofit2.http.Path;

import sg.f_2;
import sg.t_2;

/**
 * Retrofit API for the events of one section, fetched as a suspending call one page at a time.
 */
public interface EventsApi {
    /**
     * Section id fills the path; filter id and date are query values and may be null.
     */
    @f_2("v2/s/{events_section_id}/events.json")
    Object getEvents(
            @Path("events_section_id") long sectionId,
            @t_2("filter_id") Long filterId,
            @t_2("date") String date,
            @t_2("page_no") int pageNo,
            @t_2("page_size") int pageSize,
            Continuation<? super V_2<EventsListResponse>> continuation);
}
