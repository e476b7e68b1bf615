/*
 * Declares two Retrofit GET endpoints under a section path: one pages through directory entries
 * and one searches them by text. Each takes a Kotlin continuation, so Kotlin callers use them as
 * suspend functions that return the whole Response.
 */
package staff.directory.api;

import com.branelor.media.staff.provider.repository.remote.api.models.StaffDirectoryResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StaffDirectoryApi {
    /**
     * sectionId fills the path segment. filter_id, page_no and page_size go into the query string,
     * and Retrofit leaves out a query parameter whose value is null.
     */
    @GET("v2/s/{sectionId}/directories.json")
    Object getDirectories(@Path("sectionId") Long sectionId, @Query("filter_id") Long filterId, @Query("page_no") Integer pageNo, @Query("page_size") Integer pageSize, Continuation<? super Response<StaffDirectoryResponse>> continuation);

    @GET("v2/s/{sectionId}/directories/search")
    Object searchDirectories(@Path("sectionId") Long sectionId, @Query("filter_id") Long filterId, @Query("q") String query, Continuation<? super Response<StaffDirectoryResponse>> continuation);
}
