/*
 * Retrofit suspend endpoint that fetches one page of a combined feed section as a raw Response
 * wrapping a ValsaLinListDTO.
 */
package app.feed.api;

import com.branelor.media.combined.feed.provider.repository.remote.api.models.ValsaLinListDTO;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ValsaLinApi {
    /**
     * A null filterId, pageNo or pageSize is left out of the query. maxImages is a primitive and
     * is always sent.
     */
    @GET("v2/s/{combined_feed_section_id}/combined_feeds.json")
    Object getValsaLin(@Path("combined_feed_section_id") long sectionId, @Query("filter_id") Long filterId, @Query("page_no") Integer pageNo, @Query("page_size") Integer pageSize, @Query("max_images") int maxImages, Continuation<? super Response<ValsaLinListDTO>> continuation);
}
